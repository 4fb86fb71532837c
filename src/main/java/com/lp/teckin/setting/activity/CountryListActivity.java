package com.lp.teckin.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.setting.adapter.CountryListAdapter;

import java.util.Locale;

/**
 * Country picker of the sign-in, sign-up and forgot-password screens: the countries and regions
 * with their calling codes. A tapped row is returned to the caller as INTENT_KEY_PHONE_CODE (the
 * calling code, such as "1", the same kind of value as CountryUtil.getCurrentCountry) and
 * INTENT_KEY_COUNTRY_NAME (its name in the phone's language).
 */
public class CountryListActivity extends BaseActivity implements CountryListAdapter.OnCountrySelectListener {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcvCountry)
    RecyclerView rcvCountry;

    /**
     * Opens the picker; the caller's onActivityResult gets requestCode with RESULT_OK and the
     * picked country, or RESULT_CANCELED when the user goes back.
     */
    public static void toCountryListActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CountryListActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreMVersionStatusBar();
        setContentView(R.layout.activity_country_list);
        ButterKnife.bind(this);
        setCheckForceLogout(false);
        tvTitle.setText(R.string.country_region);
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? getResources().getConfiguration().getLocales().get(0)
                : getResources().getConfiguration().locale;
        rcvCountry.setLayoutManager(new LinearLayoutManager(this));
        rcvCountry.setAdapter(new CountryListAdapter(CountryListAdapter.loadCountries(locale), this));
    }

    @Override
    public void onCountrySelect(CountryListAdapter.Country country) {
        Intent data = new Intent();
        data.putExtra("INTENT_KEY_PHONE_CODE", String.valueOf(country.callingCode));
        data.putExtra("INTENT_KEY_COUNTRY_NAME", country.name);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}
