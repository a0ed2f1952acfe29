/*
 * Edits or creates a contract mailing address. The "cid" extra selects the mode. A positive id
 * loads the stored address through loadData; the Consignee reply reaches handleConsignee and is
 * shown by onInitData. Otherwise the form starts empty. A three-level province, city and district
 * picker is built from the province.json asset, and its choice is kept in areaText as names
 * separated by single spaces. The Save button runs onPrepare, which validates the fields, splits
 * areaText back into up to three names and posts the form; handleCode then closes the screen on
 * code 1.
 */
package com.syrebex.yzc.ui.auth.setting;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.syrebex.yzc.R;
import com.syrebex.yzc.databinding.ActivityDetailConsigneeBinding;
import com.syrebex.yzc.eventbus.CodeEvent;
import com.syrebex.yzc.http.CodeCallback;
import com.syrebex.yzc.http.GenericCallback;
import com.syrebex.yzc.http.HttpHelper;
import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.City;
import com.syrebex.yzc.model.Consignee;
import com.syrebex.yzc.model.District;
import com.syrebex.yzc.model.Province;
import com.syrebex.yzc.ui.base.BaseAuthActivity;
import com.syrebex.yzc.util.AppUtils;
import com.syrebex.yzc.util.FileUtils;
import com.syrebex.yzc.util.InputMethodUtil;
import com.syrebex.yzc.util.StringUtils;
import com.syrebex.yzc.util.ToastUtil;
import com.syrebex.yzc.view.pickview.OptionsPickerView;
import com.syrebex.yzc.watcher.InputLimitWatcher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsigneeDetailActivity extends BaseAuthActivity {

    public ActivityDetailConsigneeBinding binding;
    private Consignee consignee;
    private OptionsPickerView areaPicker;
    /**
     * Area names joined by single spaces, such as "P C D" for three levels or "P" when only a
     * province exists; onPrepare and clickProvince both split it on spaces.
     */
    private String areaText;
    private ArrayList<Province> provinces = new ArrayList<>();
    /**
     * Parallel to provinces: cities.get(i) is the city list of province i, and
     * districts.get(i).get(j) is the district list of city j in that province, which is the nested
     * shape the picker takes.
     */
    private ArrayList<ArrayList<City>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<District>>> districts = new ArrayList<>();
    /**
     * Set once the picker has been preselected from areaText, so later openings keep the picker's
     * own position.
     */
    private boolean areaLoaded = false;
    /**
     * -1 when the "cid" extra is missing; only values above 0 load data or send an id with the
     * save.
     */
    private int consigneeId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCode(CodeEvent event) {
        // Loading stops even when the event is then ignored because the screen is not resumed; a
        // code other than 1 is ignored without a message.
        stopLoading();
        if (!resumed)
            return;
        if (event.getCode() == 1) {
            ToastUtil.show(this, "保存成功");
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleConsignee(Consignee consignee) {
        stopLoading();
        if (!resumed)
            return;
        // A reply without an id leaves the form as it was.
        if (consignee.getId() != null) {
            this.consignee = consignee;
            onInitData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        consigneeId = getIntent().getIntExtra("cid", -1);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_consignee);
        onInit();
        // Without a positive id nothing is loaded, and the form stays empty for a new address.
        if (consigneeId > 0) {
            loadData();
        }
    }

    @Override
    protected void onInit() {
        setupStatusView(binding.statusView);
        binding.topBar.tvTitle.setText("合同邮寄地址");
        binding.topBar.tvRight.setText("保存");
        binding.topBar.tvRight.setVisibility(View.VISIBLE);
        binding.topBar.layoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrepare();
            }
        });
        binding.nameEdit.addTextChangedListener(new InputLimitWatcher(binding.nameEdit, 8));
        binding.mobileEdit.addTextChangedListener(new InputLimitWatcher(binding.mobileEdit, 0));
        binding.addressEdit.addTextChangedListener(new InputLimitWatcher(binding.addressEdit, 9));
        initAreaPicker();
    }

    @Override
    protected void onInitData() {
        if (consignee != null && consignee.getId() != null && consignee.getId() > 0) {
            binding.setConsignee(consignee);
            // Empty parts are skipped, so a province with no city gives just its name and a city
            // with no district gives "province city", the same forms that the picker writes.
            StringBuffer areaBuffer = new StringBuffer();
            if (!StringUtils.isEmpty(consignee.getProvince())) {
                areaBuffer.append(consignee.getProvince());
            }
            if (!StringUtils.isEmpty(consignee.getCity())) {
                areaBuffer.append(" ").append(consignee.getCity());
            }
            if (!StringUtils.isEmpty(consignee.getDistrict())) {
                areaBuffer.append(" ").append(consignee.getDistrict());
            }
            areaText = areaBuffer.toString();
            binding.areaText.setText(areaText);
            // 是否为默认联系地址
            if (consignee.getIsDefault() != null && consignee.getIsDefault() == 0) {
                binding.defaultCheckBox.setSelected(true);
                binding.defaultCheckBox.setEnabled(false);
            } else {
                binding.defaultCheckBox.setSelected(false);
                binding.defaultCheckBox.setEnabled(true);
            }
        }
    }

    @Override
    protected void loadData() {
        binding.statusView.showLoading();
        Map<String, String> params = new TreeMap<>();
        params.put("id", String.valueOf(consigneeId));
        HttpHelper.postRequestWithParams(this, UrlConfig.getConsigneeGetUrl(), params, new GenericCallback(Consignee.class, "ucModel"));
    }

    @Override
    protected void onPrepare() {
        String consigneeName = binding.nameEdit.getText().toString();
        String consigneeMobile = binding.mobileEdit.getText().toString();
        String consigneeAddress = binding.addressEdit.getText().toString();
        // Name and address are trimmed so whitespace-only input fails the empty checks; the mobile
        // number is checked as typed.
        if (consigneeName != null)
            consigneeName = consigneeName.trim();
        if (consigneeAddress != null)
            consigneeAddress = consigneeAddress.trim();
        if (StringUtils.isEmpty(consigneeName)) {
            ToastUtil.show(this, "请输入收件人姓名");
            return;
        }
        if (!StringUtils.isMobileNumber(consigneeMobile)) {
            ToastUtil.show(this, "请输入正确的手机号码");
            return;
        }
        if (StringUtils.isEmpty(areaText)) {
            ToastUtil.show(this, "请选择省、市、区");
            return;
        }
        if (StringUtils.isEmpty(consigneeAddress)) {
            ToastUtil.show(this, "请输入您的详细收货地址");
            return;
        }
        // areaText is split back into names: "P C D" gives three parts and "P C" gives two, and
        // the missing levels are sent below as empty strings.
        String[] areaNames = areaText.split(" ");
        if (areaNames.length <= 0) {
            ToastUtil.show(this, "请选择省、市、区");
            return;
        }
        showProgress();
        Map<String, String> params = new TreeMap<>();
        // The id is sent only when an existing address was opened; a new address is posted without
        // one.
        if (consigneeId > 0) {
            params.put("id", String.valueOf(consigneeId));
        }
        params.put("userId", AppUtils.getUserId(this));
        params.put("consigneeName", consigneeName);
        params.put("consigneeMobile", consigneeMobile);
        if (areaNames.length == 1) {
            params.put("province", areaNames[0]);
            params.put("city", "");
            params.put("district", "");
        } else if (areaNames.length == 2) {
            params.put("province", areaNames[0]);
            params.put("city", areaNames[1]);
            params.put("district", "");
        } else {
            params.put("province", areaNames[0]);
            params.put("city", areaNames[1]);
            params.put("district", areaNames[2]);
        }
        params.put("consigneeAddress", consigneeAddress);
        // The box's selected state, not a checked state, carries the default flag, and
        // clickDefault toggles it.
        if (binding.defaultCheckBox.isSelected()) {
            params.put("isDefault", "0");
        } else {
            params.put("isDefault", "1");
        }
        HttpHelper.postRequestWithParams(this, UrlConfig.getConsigneeUpdateUrl(), params, new CodeCallback());
    }

    public void clickDefault(View view) {
        binding.defaultCheckBox.setSelected(!binding.defaultCheckBox.isSelected());
    }

    private void initAreaPicker() {
        areaPicker = new OptionsPickerView(this);
        Gson gson = new Gson();
        // The asset JSON is parsed into the province list; each province carries its cities in
        // getC and each city carries its districts in getA.
        String json = FileUtils.readAssetText(this, "province.json");
        provinces = gson.fromJson(json, new TypeToken<ArrayList<Province>>() {
        }.getType());
        for (int i = 0; i < provinces.size(); i++) {
            Province province = provinces.get(i);
            cities.add(province.getC());
            ArrayList<ArrayList<District>> cityDistricts = new ArrayList<>();
            for (int j = 0; j < province.getC().size(); j++) {
                cityDistricts.add(province.getC().get(j).getA());
            }
            districts.add(cityDistricts);
        }
        areaPicker.setPicker(provinces, cities, districts, true);
        areaPicker.setCyclic(false, false, false);
        areaPicker.setSelectOptions(0, 0, 0);
        areaPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                try {
                    // The picked indices are read from the nested lists, and the text stops at the
                    // deepest level that has entries; for example, a province with cities but a
                    // chosen city without districts yields "province city".
                    Province province = provinces.get(options1);
                    if (StringUtils.isListEmpty(province.getC())) {
                        areaText = province.getName();
                    } else {
                        City city = province.getC().get(option2);
                        if (StringUtils.isListEmpty(city.getA())) {
                            areaText = province.getName() + " " + city.getName();
                        } else {
                            District district = city.getA().get(options3);
                            areaText = province.getName() + " " + city.getName() + " " + district.getName();
                        }
                    }
                    binding.areaText.setText(areaText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void clickProvince(View view) {
        if (areaPicker == null || areaPicker.isShowing())
            return;
        InputMethodUtil.hideSoftInput(this, binding.areaText);

        // On the first opening, preselect the picker with the current area
        if (!areaLoaded && !StringUtils.isEmpty(areaText) && !StringUtils.isListEmpty(provinces)) {
            // Runs once, and only when an area is already known, such as one loaded by onInitData.
            areaLoaded = true;
            String[] addressNames = areaText.split(" ");
            int selectProvinceIndex = -1, selectCityIndex = -1, selectDistrictIndex = -1;
            boolean findProvince = false, findCity = false, findDistrict = false;
            // The number of names sets how deep the search goes, so a one-name text never reads
            // addressNames[1] and a two-name text never reads addressNames[2].
            if (addressNames.length == 1) {
                findProvince = true;
            } else if (addressNames.length == 2) {
                findProvince = true;
                findCity = true;
            } else {
                findProvince = true;
                findCity = true;
                findDistrict = true;
            }

            if (findProvince) {
                // The outer loop ends at the first province whose name matches. Inside each
                // province it visits, cities are searched by name, and the city loop stops as soon
                // as a city index has been set; districts are searched inside each city visited.
                for (int i = 0; i < provinces.size(); i++) {
                    Province province = provinces.get(i);
                    if (province.getName() != null && province.getName().equals(addressNames[0])) {
                        selectProvinceIndex = i;
                    }
                    if (!StringUtils.isListEmpty(province.getC()) && findCity) {
                        for (int j = 0; j < province.getC().size(); j++) {
                            City city = province.getC().get(j);
                            if (city.getName() != null && city.getName().equals(addressNames[1])) {
                                selectCityIndex = j;
                            }
                            if (!StringUtils.isListEmpty(city.getA()) && findDistrict) {
                                for (int k = 0; k < city.getA().size(); k++) {
                                    District district = city.getA().get(k);
                                    if (district.getName() != null && district.getName().equals(addressNames[2])) {
                                        selectDistrictIndex = k;
                                        break;
                                    }
                                }
                            }
                            if (selectCityIndex >= 0) {
                                break;
                            }
                        }
                    }
                    if (selectProvinceIndex >= 0) {
                        break;
                    }
                }
            }
            // Any level not found falls back to index 0; for "P C" with both found at indices 2
            // and 5, the picker opens at 2, 5, 0.
            if (selectProvinceIndex < 0) {
                selectProvinceIndex = 0;
            }
            if (selectCityIndex < 0) {
                selectCityIndex = 0;
            }
            if (selectDistrictIndex < 0) {
                selectDistrictIndex = 0;
            }
            areaPicker.setSelectOptions(selectProvinceIndex, selectCityIndex, selectDistrictIndex);
        }
        areaPicker.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open area picker instead of leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && areaPicker != null && areaPicker.isShowing()) {
            areaPicker.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
