package com.lp.teckin.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.lp.teckin.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The countries and regions of the country picker, each with its calling code, taken from
 * libphonenumber's table and named in the phone's language, sorted by name. Tapping a row tells
 * the listener that country.
 */
public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryViewHolder> {

    /**
     * A country or region: its ISO code (such as "US"), its name and its calling code (such as 1).
     */
    public static class Country {
        public final String region;
        public final String name;
        public final int callingCode;

        Country(String region, String name, int callingCode) {
            this.region = region;
            this.name = name;
            this.callingCode = callingCode;
        }
    }

    public interface OnCountrySelectListener {
        void onCountrySelect(Country country);
    }

    private final List<Country> mData;
    private final OnCountrySelectListener mListener;

    public CountryListAdapter(List<Country> data, OnCountrySelectListener listener) {
        mData = data;
        mListener = listener;
    }

    /**
     * Every geographic region that has a calling code, named in language locale. The shared codes
     * of non-geographic services (region "001") are left out.
     */
    public static List<Country> loadCountries(Locale locale) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<Country> countries = new ArrayList<>();
        for (int code : util.getSupportedCallingCodes()) {
            for (String region : util.getRegionCodesForCountryCode(code)) {
                if (!PhoneNumberUtil.REGION_CODE_FOR_NON_GEO_ENTITY.equals(region)) {
                    countries.add(new Country(region, new Locale("", region).getDisplayCountry(locale), code));
                }
            }
        }
        final Collator collator = Collator.getInstance(locale);
        Collections.sort(countries, (a, b) -> collator.compare(a.name, b.name));
        return countries;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        Country country = mData.get(position);
        holder.tvCountryName.setText(country.name);
        holder.tvCountryCode.setText("+" + country.callingCode);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && mListener != null) {
                    mListener.onCountrySelect(mData.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class CountryViewHolder extends RecyclerView.ViewHolder {
        final TextView tvCountryName;
        final TextView tvCountryCode;

        CountryViewHolder(View itemView) {
            super(itemView);
            tvCountryName = itemView.findViewById(R.id.tvCountryName);
            tvCountryCode = itemView.findViewById(R.id.tvCountryCode);
        }
    }
}
