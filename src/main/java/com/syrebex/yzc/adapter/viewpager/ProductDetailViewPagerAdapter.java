/*
 * Builds the pages of a product detail pager: each title yields one page holding a RecyclerView of
 * label and value rows read from the Product. Page 0 is filled by addProductItems and every other
 * position by addFundItems, each choosing its rows by the product's page type 1 or 2. Each page's
 * layout manager measures all of its rows itself and posts the summed height with the page
 * position on the default EventBus. The inflated root view is the page object, which
 * isViewFromObject matches by identity and destroyItem removes.
 */
package com.syrebex.yzc.adapter.viewpager;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrebex.yzc.R;
import com.syrebex.yzc.adapter.list.ProductDetailAdapter;
import com.syrebex.yzc.databinding.ProductDetailBinding;
import com.syrebex.yzc.eventbus.ViewPagerHeightEvent;
import com.syrebex.yzc.model.KeyAndValue;
import com.syrebex.yzc.model.Product;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductDetailViewPagerAdapter extends PagerAdapter {

    private Activity activity;

    private LayoutInflater inflater;

    /**
     * Page titles: their size is the page count, and a null or empty list makes instantiateItem
     * inflate nothing and return null.
     */
    private List<String> titles;

    private Product product;

    /**
     * Set to the running height after the first row that measures, in the first pass that runs
     * while the field is zero or less, and not reset afterwards; one field shared by every page's
     * layout manager.
     */
    private int firstPageHeight;

    /**
     * Running total of the current measure pass; one field shared by all pages and reset at the
     * start of each pass, so it holds the height of whichever page measured last.
     */
    private int contentHeight;

    /**
     * Keeps references to the product and titles list; later changes to the list change getCount
     * and getPageTitle.
     */
    public ProductDetailViewPagerAdapter(Activity activity, Product product, List<String> titles) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.product = product;
        this.titles = titles;
    }

    /**
     * Inflates straight into the container with attach set to true, so the page is already added
     * when its root is returned; destroyItem later removes that same root.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View rootView = null;

        if (titles != null && !titles.isEmpty()) {
            final ProductDetailBinding productDetailBinding = DataBindingUtil.inflate(inflater, R.layout.vp_product_detail, container, true);

            // The copy button shows on every page except position 0.
            productDetailBinding.copyButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            productDetailBinding.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the product's getMujizhanghu value at click time, not when the page
                    // was built, then confirms with a toast.
                    StringUtils.copyToClipboard(activity, product.getMujizhanghu());
                    ToastUtil.show(activity, "复制成功");
                }
            });

            // Subclass that stops the list from scrolling and reports its full content height; it
            // captures the final position, so each page's events carry its own index.
            WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL,
                    false) {
                // Returning false stops the RecyclerView from scrolling vertically by itself.
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                    // The superclass measure runs first; the loop then measures every adapter row
                    // separately to total the height, not only the rows already laid out.
                    super.onMeasure(recycler, state, widthSpec, heightSpec);

                    contentHeight = 0;
                    int space = 0;
                    // Counts items from state, so rows not yet on screen are measured too.
                    // Example: two rows of heights 100 and 60, each with top and bottom margins of
                    // 8, give space 116, then 192, and contentHeight ends at 192.
                    int count = state.getItemCount();
                    for (int i = 0; i < count; i++) {
                        View view = null;

                        // A row whose view cannot be obtained is logged and skipped, leaving its
                        // height out of the total.
                        try {
                            view = recycler.getViewForPosition(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (view == null) {
                            continue;
                        }

                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

                        // Each row is measured against the parent's specs minus this manager's
                        // padding, using the row's own width and height layout params.
                        view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width), ViewGroup.getChildMeasureSpec
                                (heightSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height));
                        space += (view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin);

                        if (firstPageHeight <= 0) {
                            firstPageHeight = space;
                        }

                        contentHeight = space;

                        // Returns the measured view to the recycler so the normal layout pass can
                        // reuse it.
                        recycler.recycleView(view);
                    }

                    // Posts only when some height was measured, so a page with no rows, or whose
                    // views all failed, sends nothing. Every measure pass posts again, so
                    // subscribers can receive repeated events for one page.
                    if (contentHeight > 0) {
                        EventBus.getDefault().post(new ViewPagerHeightEvent(position, contentHeight));
                    }
                }
            };

            productDetailBinding.recyclerView.setLayoutManager(wrapContentLinearLayoutManager);

            // Position 0 gets the product rows and all other positions the fund rows; a page type
            // other than 1 or 2 leaves the list empty.
            ArrayList<KeyAndValue> items = new ArrayList<>();
            if (position == 0) {
                addProductItems(items, product.getPageType());
            } else {
                addFundItems(items, product.getPageType());
            }

            // The rows are built on each instantiation, so a recreated page reflects the product's
            // current values.
            productDetailBinding.recyclerView.setAdapter(new ProductDetailAdapter(activity, items));

            rootView = productDetailBinding.getRoot();
        }

        return rootView;
    }

    /**
     * Reads by position, so position must be below getCount.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * Removes the root that instantiateItem returned and attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Maps sale status 1, 2 and 3 to their labels; null or any other value gives an empty string.
     */
    private String getSaleStatusText(Byte saleStatus) {
        String text = "";
        if (saleStatus != null) {
            switch (saleStatus) {
                case 1:
                    text = "预热";
                    break;
                case 2:
                    text = "在售";
                    break;
                case 3:
                    text = "售完";
                    break;
            }
        }

        return text;
    }

    /**
     * Appends one row per non-empty field, in a fixed display order, for page type 1 or 2; other
     * page types add nothing. The list is raw, so the caller must pass a list meant for
     * KeyAndValue rows.
     */
    private void addProductItems(List items, byte pageType) {
        if (pageType == 1) {
            if (StringUtils.isNotEmpty(product.getProductName())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("产品名称");
                keyAndValue.setValue(product.getProductName());
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getBrandName())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("发行机构");
                keyAndValue.setValue(product.getBrandName());
                items.add(keyAndValue);
            }

            // A non-null status adds a row even when getSaleStatusText maps it to an empty string.
            if (product.getSaleStatus() != null) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("产品状态");
                keyAndValue.setValue(getSaleStatusText(product.getSaleStatus()));
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getTouxiang())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("投资领域");
                keyAndValue.setValue(product.getTouxiang());
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getTermDesc())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("产品期限");
                keyAndValue.setValue(product.getTermDesc());
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getTotalOfferingSizeText())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("规模");
                keyAndValue.setValue(product.getTotalOfferingSizeText());
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getFuxi())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("付息方式");
                keyAndValue.setValue(product.getFuxi());
                items.add(keyAndValue);
            }
            // The region row appears when either part is non-empty; the first part is followed by
            // two spaces whether or not a second part follows, so a first part of A alone gives "A
            // ".
            if (StringUtils.isNotEmpty(product.getProname()) || StringUtils.isNotEmpty(product.getCityname())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("投资区域");
                StringBuffer buffer = new StringBuffer();
                if (!StringUtils.isEmpty(product.getProname())) {
                    buffer.append(product.getProname()).append("  ");
                }
                if (!StringUtils.isEmpty(product.getCityname())) {
                    buffer.append(product.getCityname());
                }
                keyAndValue.setValue(buffer.toString());
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getDaxiaoepeibi())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("大小配比");
                keyAndValue.setValue(product.getDaxiaoepeibi());
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getStartTimeDesc())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("本期起售日");
                keyAndValue.setValue(product.getStartTimeDesc());
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getShouyi())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("收益类型");
                keyAndValue.setValue(product.getShouyi());
                items.add(keyAndValue);
            }
            // The rate goes through formatCents with a percent sign appended.
            if (product.getDiyalv() != null) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("抵/质押率");
                keyAndValue.setValue(StringUtils.formatCents(product.getDiyalv()) + "%");
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getAppdendDesc())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("补充说明");
                keyAndValue.setValue(product.getAppdendDesc());
                items.add(keyAndValue);
            }
        } else if (pageType == 2) {
            // Type 2 reuses several getters from type 1, such as getBrandName and getSaleStatus,
            // but under different labels and in a different order.
            if (StringUtils.isNotEmpty(product.getProductName())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("产品名称");
                keyAndValue.setValue(product.getProductName());
                items.add(keyAndValue);
            }

            if (product.getSaleStatus() != null) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("基金状态");
                keyAndValue.setValue(getSaleStatusText(product.getSaleStatus()));
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getStartTimeDesc())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("本期起购日");
                keyAndValue.setValue(product.getStartTimeDesc());
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getTermDesc())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("产品期限");
                keyAndValue.setValue(product.getTermDesc());
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getBrandName())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("管理机构");
                keyAndValue.setValue(product.getBrandName());
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getFaxingtongdao())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("发行通道");
                keyAndValue.setValue(product.getFaxingtongdao());
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getTouzimenkan())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("投资门槛");
                // The threshold text gets a fixed unit suffix, while the add price below goes
                // through formatAmountWithUnit with a second argument of 0.
                keyAndValue.setValue(product.getTouzimenkan() + "元");
                items.add(keyAndValue);
            }

            if (product.getAddPrice() != null) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("递增金额");
                keyAndValue.setValue(StringUtils.formatAmountWithUnit(product.getAddPrice(), 0));
                items.add(keyAndValue);
            }

            if (StringUtils.isNotEmpty(product.getLeibie())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("投资类型");
                keyAndValue.setValue(product.getLeibie());
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getTotalOfferingSizeText())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("规模");
                keyAndValue.setValue(product.getTotalOfferingSizeText());
                items.add(keyAndValue);
            }

            if (StringUtils.isNotEmpty(product.getGuanlifei())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("管理费");
                keyAndValue.setValue(product.getGuanlifei());
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getAppdendDesc())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("补充说明");
                keyAndValue.setValue(product.getAppdendDesc());
                items.add(keyAndValue);
            }
        }
    }

    /**
     * Builds the rows for every page after the first; each row is flagged with setIsHorizontal(1),
     * unlike the rows from addProductItems. Type 2 adds fields that type 1 lacks, and its risk
     * control row reads getFengxiankongzhi where type 1 reads getAnquan.
     */
    private void addFundItems(List items, byte pageType) {
        if (pageType == 1) {
            // This is the same getMujizhanghu value that the copy button on these pages puts on
            // the clipboard.
            if (StringUtils.isNotEmpty(product.getMujizhanghu())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("募集账号");
                keyAndValue.setValue(product.getMujizhanghu());
                keyAndValue.setIsHorizontal(1);
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getRongzifang())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("融资主体");
                StringBuffer buffer = new StringBuffer();
                buffer.append(product.getRongzifang());

                // The optional description is joined after a literal <br/> tag, so the value holds
                // markup such as name<br/>desc; without a description only the name is used.
                if (StringUtils.isNotEmpty(product.getRongzifangdesc())) {
                    buffer.append("<br/>").append(product.getRongzifangdesc());
                }
                keyAndValue.setValue(buffer.toString());
                keyAndValue.setIsHorizontal(1);
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getYongtu())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("资金用途");
                keyAndValue.setValue(product.getYongtu());
                keyAndValue.setIsHorizontal(1);
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getHuankuan())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("还款来源");
                keyAndValue.setValue(product.getHuankuan());
                keyAndValue.setIsHorizontal(1);
                items.add(keyAndValue);
            }

            if (StringUtils.isNotEmpty(product.getAnquan())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("风控措施");
                keyAndValue.setValue(product.getAnquan());
                keyAndValue.setIsHorizontal(1);
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getTedian())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("项目亮点");
                keyAndValue.setValue(product.getTedian());
                keyAndValue.setIsHorizontal(1);
                items.add(keyAndValue);
            }
        } else if (pageType == 2) {
            if (StringUtils.isNotEmpty(product.getMujizhanghu())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("募集账号");
                keyAndValue.setValue(product.getMujizhanghu());
                keyAndValue.setIsHorizontal(1);
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getGuanlirenyejibaochou())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("管理人业绩报酬");
                keyAndValue.setValue(product.getGuanlirenyejibaochou());
                keyAndValue.setIsHorizontal(1);
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getBiaodi())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("投资标的");
                keyAndValue.setValue(product.getBiaodi());
                keyAndValue.setIsHorizontal(1);
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getYongtu())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("资金用途");
                keyAndValue.setValue(product.getYongtu());
                keyAndValue.setIsHorizontal(1);
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getTuichufangshi())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("退出方式");
                keyAndValue.setValue(product.getTuichufangshi());
                keyAndValue.setIsHorizontal(1);
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getFengxiankongzhi())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("风控措施");
                keyAndValue.setValue(product.getFengxiankongzhi());
                keyAndValue.setIsHorizontal(1);
                items.add(keyAndValue);
            }
            if (StringUtils.isNotEmpty(product.getTedian())) {
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.setKey("项目亮点");
                keyAndValue.setValue(product.getTedian());
                keyAndValue.setIsHorizontal(1);
                items.add(keyAndValue);
            }
        }
    }
}
