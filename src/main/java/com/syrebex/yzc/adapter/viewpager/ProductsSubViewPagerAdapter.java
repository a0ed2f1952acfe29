/*
 * Builds the inner pages for one parent catalog: each page pairs a pull-to-refresh product list
 * with sort and filter controls built from the cached app-init conditions. It keeps no data
 * itself; a pull, a sort tap, a filter choice or scrolling to the end is passed to the
 * ProductsPageCallback, and the caller later pushes results back through setProducts,
 * showPageContent, showLoading and setHeaderDesc. Those calls find a page in pageBindings by its
 * sub-catalog id, or by 0 when the parent has no sub catalogs, so they only reach pages that
 * instantiateItem has already built. Popup windows are cached per page key so each page's filter
 * choices survive reopening.
 */
package com.syrebex.yzc.adapter.viewpager;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.BaseListAdapter;
import com.syrebex.yzc.adapter.list.ProductAdapter2;
import com.syrebex.yzc.databinding.ItemConditionBinding;
import com.syrebex.yzc.databinding.ProductsSubBinding;
import com.syrebex.yzc.common.AppConfig;
import com.syrebex.yzc.model.AppInit;
import com.syrebex.yzc.model.ConditionSort;
import com.syrebex.yzc.model.ProductsCatalog;
import com.syrebex.yzc.model.ProductsCondition;
import com.syrebex.yzc.third.ptr.PtrFrameLayout;
import com.syrebex.yzc.third.ptr.PtrHandler;
import com.syrebex.yzc.ui.main.ProductsFragment;
import com.syrebex.yzc.util.SharedPrefsHelper;
import com.syrebex.yzc.util.StatusBarUtil;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.view.DyPopup.ProductsSelectPopupWindow;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;
import com.syrebex.yzc.view.ptr.DyTextHeader;
import com.syrebex.yzc.watcher.ScrollVisibilityListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductsSubViewPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    private ProductsFragment.ProductsPageCallback listener;
    private ProductsCatalog catalog;
    private List<ProductsCatalog> catalogs;
    /**
     * Page bindings keyed by sub-catalog id, or by 0 when the parent has no sub catalogs; with key
     * 0 every page lands on the same entry and a later page replaces an earlier one.
     */
    private Map<Integer, ProductsSubBinding> pageBindings;
    /**
     * Filter popups keyed by the string built in instantiateItem, created on the first filter tap
     * of a page and reused afterwards.
     */
    private Map<String, ProductsSelectPopupWindow> popupWindows;

    private int selectedColor, normalColor, defaultOrderIcon, ascOrderIcon, descOrderIcon;
    private boolean hasSubCatalogs = false;
    private float topOffset;

    public ProductsSubViewPagerAdapter(Activity activity, ProductsCatalog catalog, List<ProductsCatalog> catalogs, ProductsFragment.ProductsPageCallback listener) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.catalog = catalog;
        this.catalogs = catalogs;
        this.listener = listener;
        // Decides once for the whole adapter whether ids passed to the listener and used as
        // pageBindings keys are real sub ids or 0.
        this.hasSubCatalogs = !StringUtils.isListEmpty(catalog.getSonList());

        this.popupWindows = new HashMap<>();
        this.pageBindings = new HashMap<>();
        this.selectedColor = ContextCompat.getColor(activity, R.color.text_dy_selected);
        this.normalColor = ContextCompat.getColor(activity, R.color.text_dy_dark_black);
        this.defaultOrderIcon = R.drawable.icon_order_default;
        this.ascOrderIcon = R.drawable.icon_order_asc;
        this.descOrderIcon = R.drawable.icon_order_desc;

        // The sum of the status bar height, the top bar height, two condition-tab heights and dp5;
        // it is cast to int and passed to the filter popup as its offset.
        this.topOffset = StatusBarUtil.getStatusBarHeight(activity) + activity.getResources().getDimension(R.dimen.height_top_bar) + activity.getResources().getDimension(R.dimen.height_tab_condition) + activity.getResources().getDimension(R.dimen.dp5) + activity.getResources().getDimension(R.dimen.height_tab_condition);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ProductsCatalog subCatalog = catalogs.get(position);

        ProductsSubBinding binding = DataBindingUtil.inflate(inflater, R.layout.vp_products_sub, container, true);

        // Sort and filter controls, and the scroll listener on scrollTarget, are added only when
        // the cached init data holds a condition whose id matches this sub catalog; otherwise the
        // condition row is hidden.
        ProductsCondition condition = findCondition(subCatalog.getId());
        if (condition != null) {
            // The popup key joins the parent catalog's string form, AppConfig.UNDERSCORE and the
            // sub id, so each page gets its own popup entry.
            addConditionViews(condition, catalog + AppConfig.UNDERSCORE + subCatalog.getId(), binding.conditionLayout, binding.refreshLayout);
            binding.conditionLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.addOnScrollListener(new ScrollVisibilityListener(binding.scrollTarget, (int) activity.getResources().getDimension(R.dimen.dp5)));
        } else {
            binding.conditionLayout.setVisibility(View.GONE);
        }

        final LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The list starts empty; rows arrive later through setProducts.
        final RecyclerView.Adapter adapter = new ProductAdapter2(activity, new ArrayList<>(), 2);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // Asks for more only when the last adapter row is visible and the first visible
                // row is not row 0, so a short list that fits on screen never pages. Example: 20
                // rows, first visible 12, last visible 19, so 19 + 1 == 20 and a request is made
                // if the footer shows and the end is not reached.
                if (lastVisibleItemPosition + 1 == adapter.getItemCount() && firstVisibleItemPosition != 0 && adapter instanceof BaseListAdapter) {
                    if (!((BaseListAdapter) adapter).isEndReached() && ((BaseListAdapter) adapter).isFooterVisible()) {
                        listener.onLoadMoreRequested(catalog.getId(), hasSubCatalogs ? subCatalog.getId() : 0);
                    }
                }
            }
        });

        setupPullToRefresh(binding.refreshLayout, binding.recyclerView, position);

        // Each new page shows the loading state until showPageContent or setProducts changes it.
        binding.statusView.showLoading();

        pageBindings.put(hasSubCatalogs ? subCatalog.getId() : 0, binding);
        return binding.getRoot();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return catalogs.get(position).getTypeName();
    }

    @Override
    public int getCount() {
        return catalogs.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Installs a DyTextHeader as both the header view and the UI handler; setHeaderDesc later
     * casts the header view back to DyTextHeader.
     */
    private void setupPullToRefresh(final PtrFrameLayout refreshLayout, final RecyclerView recyclerView, final int position) {
        DyTextHeader header = new DyTextHeader(activity);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // A pull is allowed only when the content is not scrolled and either the list has
                // no visible rows (position -1) or row 0 is visible with its top at y == 0.
                return content.getScrollY() == 0 && (layoutManager.findFirstVisibleItemPosition() < 0 || (layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()) != null && layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getY() == 0 && layoutManager.findFirstVisibleItemPosition() == 0));
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh, whether pulled or started by a sort or filter tap, reloads the
                // current page by calling onCatalogChanged with the refresh flag set to true.
                listener.onCatalogChanged(catalog.getId(), hasSubCatalogs ? catalogs.get(position).getId() : 0, true);
            }
        });
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Linear search of the condition list held in the saved AppInit; returns null when no AppInit
     * is saved or no condition id matches.
     */
    private ProductsCondition findCondition(int typeId) {
        AppInit init = SharedPrefsHelper.getAppInit(activity);
        if (init != null) {
            for (int i = 0; i < init.getConditionList().size(); i++) {
                ProductsCondition condition = init.getConditionList().get(i);
                if (condition.getId() == typeId) {
                    return condition;
                }
            }
        }
        return null;
    }

    /**
     * Adds one cell per sort entry, then one filter cell after them. All sort cells of a page
     * share the sortHolders list, which updateSortState uses to clear every cell except the tapped
     * one.
     */
    private void addConditionViews(ProductsCondition condition, final String key, LinearLayout conditionLayout, final PtrFrameLayout refreshLayout) {
        final List<SortHolder> sortHolders = new ArrayList<>();

        // Nothing is added when both the select list and the sort list are empty.
        if (condition == null || (StringUtils.isListEmpty(condition.getSelectList()) && StringUtils.isListEmpty(condition.getSortList()))) {
            return;
        }

        // 排序条件
        if (!StringUtils.isListEmpty(condition.getSortList())) {
            for (int i = 0; i < condition.getSortList().size(); i++) {
                final ConditionSort sort = condition.getSortList().get(i);
                SortHolder holder = new SortHolder();
                ItemConditionBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_condition, conditionLayout, true);
                holder.binding = binding;
                holder.position = i;
                // Sort cells start in state -1, unselected. Cells without a sort value are set to
                // state 0 below, and only the first of them is highlighted.
                holder.sortState = -1;
                binding.conditionText.setText(sort.getName());

                final String value;
                if (sort.getValue() != null) {
                    binding.conditionIcon.setImageResource(defaultOrderIcon);
                    binding.conditionIcon.setVisibility(View.VISIBLE);
                    // A sortable cell sends "_s" plus its value, with the direction added later; a
                    // cell with no value sends an empty string.
                    value = "_s" + sort.getValue();
                    holder.sortable = true;
                } else {
                    if (i == 0) {
                        binding.conditionText.setTextColor(selectedColor);
                    } else {
                        binding.conditionText.setTextColor(normalColor);
                    }
                    binding.conditionIcon.setVisibility(View.GONE);
                    holder.sortState = 0;
                    value = "";
                    holder.sortable = false;
                }

                final int finalI = i;
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks go through only when the refresh layout can start a refresh now.
                        // Otherwise the sort state and highlight stay unchanged.
                        if (refreshLayout.canAutoRefresh()) {
                            // The new order value goes to the listener through updateSortState
                            // before autoRefresh starts the reload, so the reload already sees it.
                            updateSortState(sortHolders, finalI, value);

                            refreshLayout.autoRefresh();
                        }
                    }
                });

                sortHolders.add(holder);
            }
        }

        if (!StringUtils.isListEmpty(condition.getSelectList())) {
            ItemConditionBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_condition, conditionLayout, true);
            // The filter cell text is set here rather than from the condition data.
            binding.conditionText.setText("筛选");
            binding.conditionIcon.setImageResource(R.drawable.icon_select_default);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is built on the first tap and cached under the page key; later
                    // taps show the same instance, so its selections stay.
                    if (popupWindows.get(key) == null) {
                        ProductsSelectPopupWindow popupWindow = new ProductsSelectPopupWindow(activity, condition.getSelectList(), (int) topOffset, new FilterSelectListener() {
                            @Override
                            public void onFilterSelected(String title, String value) {
                                // An empty title and an empty value are treated as a cleared
                                // filter and restore the normal look; anything else marks the cell
                                // selected. Either way the listener is told and the page reloads.
                                if (StringUtils.isEmpty(title) && StringUtils.isEmpty(value)) {
                                    binding.conditionText.setTextColor(normalColor);
                                    binding.conditionIcon.setImageResource(R.drawable.icon_select_default);
                                } else {
                                    binding.conditionText.setTextColor(selectedColor);
                                    binding.conditionIcon.setImageResource(R.drawable.icon_select_selected);
                                }
                                listener.onEsChanged(title, value);
                                refreshLayout.autoRefresh();
                            }
                        });
                        popupWindow.showPopupWindow();
                        popupWindows.put(key, popupWindow);
                    } else {
                        popupWindows.get(key).showPopupWindow();
                    }

                }
            });
        }
    }

    /**
     * Applies a tap to the sort cells of one page. The tapped cell is highlighted and moves to its
     * next state, and every other cell goes back to state -1 with the normal colour and default
     * icon. Then onEoChanged gets the new value, unless the tapped cell was non-sortable and
     * already in state 0. In that case onClick still calls autoRefresh, but the listener gets no
     * new value.
     */
    private void updateSortState(List<SortHolder> holders, int position, String defaultValue) {
        String value = "";
        boolean notify = true;
        for (int i = 0; i < holders.size(); i++) {
            SortHolder holder = holders.get(i);
            if (holder.position == position) {
                holder.binding.conditionText.setTextColor(selectedColor);
                if (holder.sortable) {
                    // Sortable cells cycle -1 or 0 to 1 (descending icon, "_o1"), then 1 to 0
                    // (ascending icon, "_o0"). Example with sort value "3": taps send "_s3_o1",
                    // "_s3_o0", "_s3_o1".
                    switch (holder.sortState) {
                        case -1:
                            holder.sortState = 1;
                            value = defaultValue + "_o1";
                            holder.binding.conditionIcon.setImageResource(descOrderIcon);
                            break;
                        case 0:
                            holder.sortState = 1;
                            value = defaultValue + "_o1";
                            holder.binding.conditionIcon.setImageResource(descOrderIcon);
                            break;
                        case 1:
                            holder.sortState = 0;
                            value = defaultValue + "_o0";
                            holder.binding.conditionIcon.setImageResource(ascOrderIcon);
                            break;
                    }
                } else {
                    // A non-sortable cell sends an empty value when first selected from -1; a
                    // repeat tap in state 0 sends nothing.
                    switch (holder.sortState) {
                        case -1:
                            holder.sortState = 0;
                            value = "";
                            break;
                        case 0:
                            notify = false;
                            break;
                    }
                }
            } else {
                holder.sortState = -1;
                holder.binding.conditionText.setTextColor(normalColor);
                if (holder.sortable) {
                    holder.binding.conditionIcon.setImageResource(defaultOrderIcon);
                }
            }
        }

        if (notify) {
            listener.onEoChanged(value);
        }
    }

    /**
     * Returns the id the listener expects for a page: the sub id, or 0 when the parent has no sub
     * catalogs.
     */
    public int getSubCatalogId(int position) {
        return hasSubCatalogs ? catalogs.get(position).getId() : 0;
    }

    /**
     * Returns 0 when there are no sub catalogs or no id matches, so an unknown id selects the
     * first page.
     */
    public int findPositionById(int subCatalogId) {
        int res = 0;
        if (!hasSubCatalogs) {
            return 0;
        }
        for (int i = 0; i < catalogs.size(); i++) {
            if (subCatalogId == catalogs.get(i).getId()) {
                res = i;
                break;
            }
        }
        return res;
    }

    /**
     * Does nothing when no page has been built for the id.
     */
    public void setHeaderDesc(int subCatalogId, String desc) {
        if (pageBindings.get(subCatalogId) != null) {
            ((DyTextHeader) pageBindings.get(subCatalogId).refreshLayout.getHeaderView()).setDesc(desc);
        }
    }

    public void showLoading(int subCatalogId) {
        if (pageBindings.get(subCatalogId) != null) {
            pageBindings.get(subCatalogId).statusView.showLoading();
        }
    }

    @SuppressWarnings("unchecked")
    public void setProducts(int subCatalogId, List items, boolean append, boolean endReached, int emptyHintRes) {
        if (pageBindings.get(subCatalogId) != null) {
            if (!append && StringUtils.isListEmpty(items)) {
                // An empty first page shows the empty hint, but it is still passed on, so the
                // adapter also gets the end flag. An empty later page keeps the rows shown.
                pageBindings.get(subCatalogId).statusView.showEmpty(activity.getResources().getString(emptyHintRes));
            }
            ((BaseListAdapter) pageBindings.get(subCatalogId).recyclerView.getAdapter()).setDataWithEndFlag(items, append, endReached);
        }
    }

    /**
     * Ends any running pull-refresh animation and swaps the status view to the content.
     */
    public void showPageContent(int subCatalogId) {
        if (pageBindings.get(subCatalogId) != null) {
            pageBindings.get(subCatalogId).refreshLayout.refreshComplete();
            pageBindings.get(subCatalogId).statusView.showContent();
        }
    }

    /**
     * Ends the refresh and shows the content on every built page, for example after a request that
     * did not return data.
     */
    public void finishAllRefresh() {
        if (pageBindings == null || pageBindings.isEmpty()) {
            return;
        }

        for (ProductsSubBinding binding : pageBindings.values()) {
            binding.refreshLayout.refreshComplete();
            binding.statusView.showContent();
        }
    }

    /**
     * Per-cell sort state: -1 unselected, 1 descending, 0 ascending for a sortable cell and
     * selected for a non-sortable one; position is the cell's index in the sort list.
     */
    private class SortHolder {
        int position;
        int sortState;
        boolean sortable;
        ItemConditionBinding binding;
    }

    /**
     * Callback from the filter popup; addConditionViews treats an empty title together with an
     * empty value as no filter.
     */
    public interface FilterSelectListener {
        void onFilterSelected(String title, String value);
    }
}
