/*
 * Translates between three kinds of identifier used by Android data binding: layout resource ids
 * to binding objects, view tag strings to layout ids, and integer property ids to property names.
 * A view's tag can go through getLayoutId first, and the resulting id can then be passed to
 * getDataBinder, which builds the binding object for that layout around the given root view. Both
 * lookups are fixed switch tables. Their only shared state is the static name array in
 * InnerBrLookup, which convertBrIdToString reads by index. The instance methods keep no per-object
 * state, so any instance gives the same answers as any other.
 */
package android.databinding;

class DataBinderMapper {
  /**
   * A static final int initialised with a literal is a compile-time constant. Code elsewhere in
   * this package that reads it gets the value 14 copied in when that code is compiled, so changing
   * it here only takes effect in readers that are recompiled.
   */
  final static int TARGET_MIN_SDK = 14;
  /**
   * Takes no arguments and sets nothing, because the class has no instance fields; every instance
   * behaves identically.
   */
  public DataBinderMapper() {
  }
  /**
   * Picks the binding class for layoutId and, for most layouts, delegates to that class's static
   * bind(view, bindingComponent). The component is passed through unchanged. For example,
   * R.layout.item_share returns ItemShareBinding.bind(view, bindingComponent). The one exception
   * is activity_web_browser, which checks the view's tag and calls a constructor. Any id without a
   * case falls out of the switch and yields null.
   */
  public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
    // Switching on these R.layout fields only compiles because they are constant expressions.
    // Every case either returns or throws, so control never falls through from one case label into
    // the next.
    switch(layoutId) {
        case com.syrebex.yzc.R.layout.activity_account_setting:
            return com.syrebex.yzc.databinding.ActivityAccountSettingBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_bank_card_add:
            return com.syrebex.yzc.databinding.ActivityBankCardAddBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_contact_us:
            return com.syrebex.yzc.databinding.ActivityContactUsBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_detail_consignee:
            return com.syrebex.yzc.databinding.ActivityDetailConsigneeBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_detail_message:
            return com.syrebex.yzc.databinding.ActivityDetailMessageBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_detail_order:
            return com.syrebex.yzc.databinding.ActivityDetailOrderBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_detail_product:
            return com.syrebex.yzc.databinding.ActivityDetailProductBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_detail_product_v2:
            // Binding class names do not always follow layout names. The v2 product-detail layout
            // binds to ProductDetailBinding2, while vp_product_detail further down binds to
            // ProductDetailBinding. Check the target class, not the layout name, when editing an
            // entry.
            return com.syrebex.yzc.databinding.ProductDetailBinding2.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_find:
            // activity_find binds to FindBinding, not to an Activity-prefixed name, so searching
            // by layout name alone will not find the class.
            return com.syrebex.yzc.databinding.FindBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_gd_doc_list:
            return com.syrebex.yzc.databinding.DocListBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_gd_list:
            return com.syrebex.yzc.databinding.ActivityGdListBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_home:
            return com.syrebex.yzc.databinding.ActivityHomeBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_list_bank_card:
            return com.syrebex.yzc.databinding.ActivityListBankCardBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_list_consignee:
            return com.syrebex.yzc.databinding.ActivityListConsigneeBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_list_message:
            return com.syrebex.yzc.databinding.ActivityListMessageBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_list_order:
            return com.syrebex.yzc.databinding.ListOrderActivityBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_login:
            return com.syrebex.yzc.databinding.LoginActivityBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_product_agree:
            return com.syrebex.yzc.databinding.ProductAgreeActivityBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_profile_setting:
            return com.syrebex.yzc.databinding.ProfileSettingActivityBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_result:
            return com.syrebex.yzc.databinding.ResultActivityBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_search:
            return com.syrebex.yzc.databinding.SearchActivityBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_set_password:
            return com.syrebex.yzc.databinding.ActivitySetPasswordBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_splash:
            return com.syrebex.yzc.databinding.ActivitySplashBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.activity_suggest:
            return com.syrebex.yzc.databinding.ActivitySuggestBinding.bind(view, bindingComponent);
        // This layout has two variants that bind to different classes. The layout id alone cannot
        // tell them apart, so the choice is made from the root view's tag instead.
        case com.syrebex.yzc.R.layout.activity_web_browser:
            // The tag is read from the root view passed in. It is expected to hold one of the two
            // variant strings below, the same strings getLayoutId accepts for this layout.
            final Object tag = view.getTag();
            // A view with no tag cannot be matched to either variant. It fails loudly here instead
            // of returning null, so callers get an exception rather than a missing binding for
            // this one layout.
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            // the layout-v20 and default variants of this layout bind to different classes
            if("layout-v20/activity_web_browser_0".equals(tag)) {
                // Built with a constructor taking the component first and then the view, unlike
                // the bind(view, component) calls used for the other layouts.
                return new com.syrebex.yzc.databinding.WebContentBinding(bindingComponent, view);
            }
            // The default-folder variant. The two checks test distinct strings, so their order
            // does not change which one matches.
            if("layout/activity_web_browser_0".equals(tag)) {
                return new com.syrebex.yzc.databinding.ActivityWebBrowserBinding(bindingComponent, view);
            }
            // Any other tag, such as "layout/item_share_0" or a non-String object, ends here. Its
            // text is put into the message to help find the mismatch. This throw is also what
            // keeps the case from falling through into footer_load_more.
            throw new java.lang.IllegalArgumentException("The tag for activity_web_browser is invalid. Received: " + tag);
        case com.syrebex.yzc.R.layout.footer_load_more:
            return com.syrebex.yzc.databinding.FooterLoadMoreBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.fragment_discovery:
            return com.syrebex.yzc.databinding.FragmentDiscoveryBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.fragment_products:
            return com.syrebex.yzc.databinding.FragmentProductsBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.fragment_recommend:
            return com.syrebex.yzc.databinding.FragmentRecommendBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.fragment_treasure:
            return com.syrebex.yzc.databinding.FragmentTreasureBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.include_dianping:
            return com.syrebex.yzc.databinding.IncludeDianpingBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.include_top_bar:
            return com.syrebex.yzc.databinding.IncludeTopBarBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.include_top_bar_vm:
            return com.syrebex.yzc.databinding.IncludeTopBarVmBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_bank_card:
            return com.syrebex.yzc.databinding.ItemBankCardBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_condition:
            return com.syrebex.yzc.databinding.ItemConditionBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_consignee:
            return com.syrebex.yzc.databinding.ItemConsigneeBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_doc:
            return com.syrebex.yzc.databinding.ItemDocBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_earn:
            return com.syrebex.yzc.databinding.ItemEarnBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_faster:
            return com.syrebex.yzc.databinding.FasterItemBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_gd_appoint:
            return com.syrebex.yzc.databinding.AppointItemBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_gd_collection:
            return com.syrebex.yzc.databinding.CollectionItemBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_gd_detail:
            return com.syrebex.yzc.databinding.DetailItemBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_icon_text_line:
            return com.syrebex.yzc.databinding.IconTextLineBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_index_activitor:
            return com.syrebex.yzc.databinding.IndexActivitorBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_message:
            return com.syrebex.yzc.databinding.ItemMessageBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_order:
            return com.syrebex.yzc.databinding.ItemOrderBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_product_basic:
            return com.syrebex.yzc.databinding.ItemProductBasicBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_product_detail:
            return com.syrebex.yzc.databinding.ItemProductDetailBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_product_recommend:
            return com.syrebex.yzc.databinding.ItemProductRecommendBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_product_yield:
            return com.syrebex.yzc.databinding.ItemProductYieldBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_products_common:
            return com.syrebex.yzc.databinding.ItemProductsCommonBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_select:
            return com.syrebex.yzc.databinding.ItemSelectBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_select_child:
            return com.syrebex.yzc.databinding.ItemSelectChildBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_share:
            return com.syrebex.yzc.databinding.ItemShareBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_single_select:
            return com.syrebex.yzc.databinding.ItemSingleSelectBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_tip:
            return com.syrebex.yzc.databinding.ItemTipBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_treasure_faster:
            return com.syrebex.yzc.databinding.ItemTreasureFasterBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.item_wwjx:
            return com.syrebex.yzc.databinding.ItemWwjxBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.pop_agreement:
            return com.syrebex.yzc.databinding.PopAgreementBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.pop_customer_service:
            return com.syrebex.yzc.databinding.CustomerServiceBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.pop_dialog:
            return com.syrebex.yzc.databinding.DialogBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.pop_dianping:
            return com.syrebex.yzc.databinding.DianpingBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.pop_file:
            return com.syrebex.yzc.databinding.PopFileBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.pop_qr:
            return com.syrebex.yzc.databinding.PopQrBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.pop_select:
            return com.syrebex.yzc.databinding.PopSelectBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.pop_share:
            return com.syrebex.yzc.databinding.PopShareBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.pop_single_select:
            return com.syrebex.yzc.databinding.PopSingleSelectBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.pop_version:
            return com.syrebex.yzc.databinding.PopVersionBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.vp_product_detail:
            return com.syrebex.yzc.databinding.ProductDetailBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.vp_products:
            return com.syrebex.yzc.databinding.ProductsBinding.bind(view, bindingComponent);
        case com.syrebex.yzc.R.layout.vp_products_sub:
            return com.syrebex.yzc.databinding.ProductsSubBinding.bind(view, bindingComponent);
    }
    // Reached only for an id with no case, including the 0 that getLayoutId returns for unknown
    // tags. Callers must handle a null binding here.
    return null;
  }
  /**
   * Overload for layouts whose root is several views. It returns null for every layoutId, so none
   * of the layouts listed in the single-view overload can be bound through a view array.
   */
  android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
    return null;
  }
  /**
   * Maps a tag string of the form "<folder>/<layout>_0" to its layout resource id. For example,
   * "layout/pop_qr_0" gives R.layout.pop_qr. Returns 0 for a null tag or any unmatched string,
   * with matching exact and case-sensitive.
   */
  int getLayoutId(java.lang.String tag) {
    // This guard is required: a switch on a null String throws NullPointerException, whereas a
    // null tag here should simply mean "no layout".
    if (tag == null) {
      return 0;
    }
    // A String switch matches by hashCode and then equals, so the order of the cases has no
    // effect. Each label must be unique, or the class will not compile.
    switch(tag) {
        case "layout/item_share_0":
            return com.syrebex.yzc.R.layout.item_share;
        case "layout/item_message_0":
            return com.syrebex.yzc.R.layout.item_message;
        case "layout/item_condition_0":
            return com.syrebex.yzc.R.layout.item_condition;
        case "layout/item_consignee_0":
            return com.syrebex.yzc.R.layout.item_consignee;
        case "layout/activity_list_bank_card_0":
            return com.syrebex.yzc.R.layout.activity_list_bank_card;
        case "layout/item_products_common_0":
            return com.syrebex.yzc.R.layout.item_products_common;
        case "layout/include_top_bar_vm_0":
            return com.syrebex.yzc.R.layout.include_top_bar_vm;
        case "layout/item_earn_0":
            return com.syrebex.yzc.R.layout.item_earn;
        case "layout/activity_gd_doc_list_0":
            return com.syrebex.yzc.R.layout.activity_gd_doc_list;
        case "layout/activity_profile_setting_0":
            return com.syrebex.yzc.R.layout.activity_profile_setting;
        case "layout/activity_detail_order_0":
            return com.syrebex.yzc.R.layout.activity_detail_order;
        case "layout/fragment_products_0":
            return com.syrebex.yzc.R.layout.fragment_products;
        case "layout/pop_qr_0":
            return com.syrebex.yzc.R.layout.pop_qr;
        case "layout/pop_file_0":
            return com.syrebex.yzc.R.layout.pop_file;
        case "layout/item_single_select_0":
            return com.syrebex.yzc.R.layout.item_single_select;
        case "layout/item_wwjx_0":
            return com.syrebex.yzc.R.layout.item_wwjx;
        case "layout/activity_detail_message_0":
            return com.syrebex.yzc.R.layout.activity_detail_message;
        case "layout/activity_result_0":
            return com.syrebex.yzc.R.layout.activity_result;
        case "layout/pop_share_0":
            return com.syrebex.yzc.R.layout.pop_share;
        case "layout/item_product_detail_0":
            return com.syrebex.yzc.R.layout.item_product_detail;
        case "layout/activity_list_message_0":
            return com.syrebex.yzc.R.layout.activity_list_message;
        case "layout/pop_agreement_0":
            return com.syrebex.yzc.R.layout.pop_agreement;
        case "layout/vp_products_0":
            return com.syrebex.yzc.R.layout.vp_products;
        case "layout/item_order_0":
            return com.syrebex.yzc.R.layout.item_order;
        case "layout/fragment_treasure_0":
            return com.syrebex.yzc.R.layout.fragment_treasure;
        case "layout/activity_bank_card_add_0":
            return com.syrebex.yzc.R.layout.activity_bank_card_add;
        case "layout/activity_detail_product_0":
            return com.syrebex.yzc.R.layout.activity_detail_product;
        case "layout/vp_products_sub_0":
            return com.syrebex.yzc.R.layout.vp_products_sub;
        case "layout/activity_list_consignee_0":
            return com.syrebex.yzc.R.layout.activity_list_consignee;
        case "layout/item_gd_collection_0":
            return com.syrebex.yzc.R.layout.item_gd_collection;
        case "layout/item_gd_detail_0":
            return com.syrebex.yzc.R.layout.item_gd_detail;
        case "layout/item_product_yield_0":
            return com.syrebex.yzc.R.layout.item_product_yield;
        case "layout/activity_gd_list_0":
            return com.syrebex.yzc.R.layout.activity_gd_list;
        case "layout/activity_login_0":
            return com.syrebex.yzc.R.layout.activity_login;
        case "layout/pop_version_0":
            return com.syrebex.yzc.R.layout.pop_version;
        case "layout/activity_product_agree_0":
            return com.syrebex.yzc.R.layout.activity_product_agree;
        case "layout/fragment_discovery_0":
            return com.syrebex.yzc.R.layout.fragment_discovery;
        case "layout/item_product_recommend_0":
            return com.syrebex.yzc.R.layout.item_product_recommend;
        case "layout/activity_detail_consignee_0":
            return com.syrebex.yzc.R.layout.activity_detail_consignee;
        case "layout/footer_load_more_0":
            return com.syrebex.yzc.R.layout.footer_load_more;
        case "layout/activity_set_password_0":
            return com.syrebex.yzc.R.layout.activity_set_password;
        case "layout/activity_search_0":
            return com.syrebex.yzc.R.layout.activity_search;
        case "layout/pop_dianping_0":
            return com.syrebex.yzc.R.layout.pop_dianping;
        case "layout/activity_find_0":
            return com.syrebex.yzc.R.layout.activity_find;
        case "layout/activity_home_0":
            return com.syrebex.yzc.R.layout.activity_home;
        case "layout/include_top_bar_0":
            return com.syrebex.yzc.R.layout.include_top_bar;
        case "layout/item_product_basic_0":
            return com.syrebex.yzc.R.layout.item_product_basic;
        case "layout/item_faster_0":
            return com.syrebex.yzc.R.layout.item_faster;
        case "layout/pop_customer_service_0":
            return com.syrebex.yzc.R.layout.pop_customer_service;
        case "layout/activity_contact_us_0":
            return com.syrebex.yzc.R.layout.activity_contact_us;
        case "layout/pop_dialog_0":
            return com.syrebex.yzc.R.layout.pop_dialog;
        case "layout/pop_single_select_0":
            return com.syrebex.yzc.R.layout.pop_single_select;
        // Both web-browser tags, this one and "layout/activity_web_browser_0" below, map to the
        // same layout id. getDataBinder then reads the tag again to decide which binding class to
        // build.
        case "layout-v20/activity_web_browser_0":
            return com.syrebex.yzc.R.layout.activity_web_browser;
        case "layout/item_select_0":
            return com.syrebex.yzc.R.layout.item_select;
        case "layout/item_treasure_faster_0":
            return com.syrebex.yzc.R.layout.item_treasure_faster;
        case "layout/item_icon_text_line_0":
            return com.syrebex.yzc.R.layout.item_icon_text_line;
        case "layout/item_index_activitor_0":
            return com.syrebex.yzc.R.layout.item_index_activitor;
        case "layout/activity_detail_product_v2_0":
            return com.syrebex.yzc.R.layout.activity_detail_product_v2;
        case "layout/item_doc_0":
            return com.syrebex.yzc.R.layout.item_doc;
        case "layout/item_tip_0":
            return com.syrebex.yzc.R.layout.item_tip;
        case "layout/item_bank_card_0":
            return com.syrebex.yzc.R.layout.item_bank_card;
        case "layout/include_dianping_0":
            return com.syrebex.yzc.R.layout.include_dianping;
        case "layout/activity_list_order_0":
            return com.syrebex.yzc.R.layout.activity_list_order;
        case "layout/activity_splash_0":
            return com.syrebex.yzc.R.layout.activity_splash;
        case "layout/activity_account_setting_0":
            return com.syrebex.yzc.R.layout.activity_account_setting;
        case "layout/activity_suggest_0":
            return com.syrebex.yzc.R.layout.activity_suggest;
        case "layout/fragment_recommend_0":
            return com.syrebex.yzc.R.layout.fragment_recommend;
        case "layout/item_select_child_0":
            return com.syrebex.yzc.R.layout.item_select_child;
        case "layout/vp_product_detail_0":
            return com.syrebex.yzc.R.layout.vp_product_detail;
        // Second tag for the same layout id as the v20 entry. Removing either entry makes that
        // variant's tag resolve to 0.
        case "layout/activity_web_browser_0":
            return com.syrebex.yzc.R.layout.activity_web_browser;
        case "layout/pop_select_0":
            return com.syrebex.yzc.R.layout.pop_select;
        case "layout/item_gd_appoint_0":
            return com.syrebex.yzc.R.layout.item_gd_appoint;
    }
    // Android resource ids are never 0, so 0 reliably means "no matching layout". getDataBinder,
    // given 0, falls out of its switch and returns null.
    return 0;
  }
  /**
   * Returns the property name stored at index localId, so the id is simply a position in sKeys.
   * For example, 0 gives "_all", 1 gives "activitor", and the last index gives "yongtu".
   */
  String convertBrIdToString(int localId) {
    // Both bounds are checked because a negative index or one at or past the length would throw
    // ArrayIndexOutOfBoundsException. Either case yields null instead.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        return InnerBrLookup.sKeys[localId];
    }
    return null;
  }
  /**
   * Holding the array in a nested class means the JVM builds it when InnerBrLookup is first
   * initialised, which is the first time convertBrIdToString reads sKeys. The outer class can be
   * loaded and used for layout lookups without creating the array.
   */
  private static class InnerBrLookup {
    /**
     * Each entry's position is its id. "_all" sits at 0, followed by names in sorted order.
     * Inserting, removing or reordering a name shifts the index of every name after it, which
     * changes what convertBrIdToString returns for those ids.
     */
    static String[] sKeys = new String[] {
        "_all"
        ,"activitor"
        ,"activityTag"
        ,"addTerm"
        ,"address"
        ,"advert"
        ,"anquan"
        ,"banner"
        ,"beforeSubsidyAnnualYield"
        ,"brandDesc"
        ,"brandLogo"
        ,"brandName"
        ,"category"
        ,"categoryId"
        ,"categoryName"
        ,"chenglishouyi"
        ,"city"
        ,"cityname"
        ,"collTime"
        ,"consignee"
        ,"consigneeAddress"
        ,"consigneeMobile"
        ,"consigneeName"
        ,"content"
        ,"createTime"
        ,"currencyPrice"
        ,"currencyPriceStr"
        ,"danbaodesc"
        ,"danbaoname"
        ,"daxiaoepeibi"
        ,"discoverySelected"
        ,"district"
        ,"diyalv"
        ,"downNum"
        ,"faster"
        ,"frontendLoadsStr"
        ,"fuxi"
        ,"hotCount"
        ,"huankuan"
        ,"id"
        ,"imgUrl"
        ,"infoList"
        ,"insDesc"
        ,"intentMoney"
        ,"isBest"
        ,"isDefault"
        ,"isFloat"
        ,"isFloatStr"
        ,"isHorizontal"
        ,"isHot"
        ,"isLogin"
        ,"isMax"
        ,"isOnSale"
        ,"isRedirect"
        ,"isShowTerm"
        ,"iscoll"
        ,"key"
        ,"leibie"
        ,"leijijingzhi"
        ,"level"
        ,"linkUrl"
        ,"mobile"
        ,"model"
        ,"mujizhanghu"
        ,"name"
        ,"navi"
        ,"nick"
        ,"nowTime"
        ,"operationalAnnotation"
        ,"parentType"
        ,"picUrl"
        ,"picUrl2"
        ,"portraitUrl"
        ,"price"
        ,"product"
        ,"productId"
        ,"productList"
        ,"productName"
        ,"productShortName"
        ,"productSpeed"
        ,"productsSelected"
        ,"proname"
        ,"province"
        ,"recommend"
        ,"recommendSelected"
        ,"remainTime"
        ,"rongzifang"
        ,"rongzifangdesc"
        ,"saleStatus"
        ,"schedule"
        ,"secDesc"
        ,"sendMailNum"
        ,"sendWxNum"
        ,"sex"
        ,"shouyi"
        ,"shouyiDesc"
        ,"showDividerLine"
        ,"sonType"
        ,"startTime"
        ,"status"
        ,"strTime"
        ,"subsidyAnnualYield"
        ,"subsidyDay"
        ,"subsidyDesc"
        ,"tag1"
        ,"tag2"
        ,"tag3"
        ,"tag4"
        ,"term"
        ,"title"
        ,"totalOfferingSizeText"
        ,"touxiang"
        ,"treasureSelected"
        ,"type"
        ,"url"
        ,"userId"
        ,"value"
        ,"yield"
        ,"yieldAppend"
        ,"yieldId"
        ,"yieldStr"
        ,"yongtu"};
  }
}
