/*
 * Shows a URL in an embedded WebView under a title, both passed in through the launching intent.
 * It shows the loading dialog while a page loads and hides it when the load finishes. The static
 * helpers build the localized addresses that callers pass in: from a format pattern, from the
 * device's country and language for the privacy policy, and from the language alone for the terms
 * of service. getCountryKey takes the country from the mobile network and falls back to the
 * default locale.
 */
package com.lp.teckin.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lp.teckin.R;
import com.lp.teckin.base.BaseActivity;
import com.lp.teckin.base.TeckinApplication;
import com.dorbevo.common.utils.configure.LanguageUtil;
import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.Locale;

public class WebViewActivity extends BaseActivity {
  @BindView(R.id.webView)
  WebView webView;
  @BindView(R.id.ivLeft)
  ImageView ivLeft;
  @BindView(R.id.ivRight)
  ImageView ivRight;
  @BindView(R.id.tvTitle)
  TextView tvTitle;

  private String url;

  /**
   * The two extras are read back in onCreate, and an empty or missing URL makes the activity close
   * right away.
   */
  public static void toWebViewActivity(Context context, String url, String title) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("INTENT_KEY_URL", url);
    intent.putExtra("INTENT_KEY_TITLE", title);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setPreMVersionStatusBar();
    setContentView(R.layout.activity_web_view);
    ButterKnife.bind(this);

    if(getCurrentIntent() != null) {
      url = getCurrentIntent().getStringExtra("INTENT_KEY_URL");
      tvTitle.setText(getCurrentIntent().getStringExtra("INTENT_KEY_TITLE"));
    }

    // Returning here keeps initView from running on an activity that has already been asked to
    // finish.
    if(url == null || url.isEmpty()) {
      finish();
      return;
    }

    initView();
  }

  private void initView() {
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setAllowContentAccess(true);
    webView.getSettings().setAllowFileAccessFromFileURLs(true);
    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    webView.getSettings().setDomStorageEnabled(true);
    webView.setBackgroundColor(ContextCompat.getColor(TeckinApplication.mCtx, R.color.transparent));
    webView.loadUrl(this.url);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Page callbacks can arrive after the activity is destroyed, and showing or hiding a
        // dialog at that point is skipped.
        if(isDestroyed()) {
          return;
        }
        hideLoadingDialog();
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(isDestroyed()) {
          return;
        }
        showLoadingDialog(false);
      }
    });
  }

  @OnClick(R.id.ivLeft)
  public void onViewClicked() {
    finish();
  }

  /**
   * The url argument is a String.format pattern that takes one string argument, the language key.
   * The first matching test wins, and any language not listed becomes "en". For example, a "pl"
   * locale yields "pl" and a "ko" locale yields "en".
   */
  public static String getUrl(String url) {
    String local = LanguageUtil.getLocal(TeckinApplication.get()).getLanguage();

    String key = "en";
    if(local.contains("zh")) {
      key = "zh";
    } else if(local.contains("ru")) {
      key = "ru";
    } else if(local.contains("pl")) {
      key = "pl";
    } else if(local.contains("it")) {
      key = "it";
    } else if(local.contains("fr")) {
      key = "fr";
    } else if(local.contains("es")) {
      key = "es";
    } else if(local.contains("de")) {
      key = "de";
    } else if(local.contains("ja")) {
      key = "ja";
    }
    return String.format(url, key);
  }

  /**
   * The country only picks between two address families: any country string containing "US" gives
   * the us family, and everything else, including an empty country, gives the de family. The
   * language then picks the entry. Unlike getUrl, ru and pl are not recognized here and fall back
   * to "en".
   */
  public static String getPrivacyUrl(){
    String country = getCountryKey(TeckinApplication.mCtx);
    String countryTag="de";
    if(!TextUtils.isEmpty(country) && country.contains("US")){
      countryTag="us";
    }

    DorbevoLog.d("--->>> getPrivacyUrl country "+country);

    String key="en";
    String local = LanguageUtil.getLocal(TeckinApplication.get()).getLanguage();
    if(!TextUtils.isEmpty(local)) {
      if(local.contains("zh")) {
        key = "zh";
      } else if(local.contains("it")) {
        key = "it";
      } else if(local.contains("fr")) {
        key = "fr";
      } else if(local.contains("es")) {
        key = "es";
      } else if(local.contains("de")) {
        key = "de";
      } else if(local.contains("ja")) {
        key = "ja";
      }
    }
    String privacyPolicy="https://www.smarthome.example/us-en";
    if(countryTag.equals("us")){
      // The key is always one of the seven cases, so both switches always replace the starting
      // value.
      switch (key) {
        case "en":
          privacyPolicy="https://www.smarthome.example/us-en";
          break;
        case "de":
          privacyPolicy="https://www.smarthome.example/us-de";
          break;
        case "fr":
          privacyPolicy="https://www.smarthome.example/us-fr";
          break;
        case "es":
          privacyPolicy="https://www.smarthome.example/us-eps";
          break;
        case "it":
          privacyPolicy="https://www.smarthome.example/us-it";
          break;
        case "ja":
          privacyPolicy="https://www.smarthome.example/us-jp";
          break;
        case "zh":
          privacyPolicy="https://www.smarthome.example/us-zh";
          break;

      }
    }else{
      switch (key) {
        case "en":
          privacyPolicy="https://www.smarthome.example/de-en";
          break;
        case "de":
          privacyPolicy="https://www.smarthome.example/de-de";
          break;
        case "fr":
          privacyPolicy="https://www.smarthome.example/de-fr";
          break;
        case "es":
          privacyPolicy="https://www.smarthome.example/de-esp";
          break;
        case "it":
          privacyPolicy="https://www.smarthome.example/de-it";
          break;
        case "ja":
          privacyPolicy="https://www.smarthome.example/de-jp";
          break;
        case "zh":
          privacyPolicy="https://www.smarthome.example/de-zh";
          break;
      }
    }

    return privacyPolicy;
  }

  /**
   * Chooses the address from the language alone, using the same language tests as getPrivacyUrl,
   * so any language not listed gets the "en" address.
   */
  public static String getTermsOfServiceUrl(){
    String key="en";
    String local = LanguageUtil.getLocal(TeckinApplication.get()).getLanguage();
    if(!TextUtils.isEmpty(local)) {
      if(local.contains("zh")) {
        key = "zh";
      } else if(local.contains("it")) {
        key = "it";
      } else if(local.contains("fr")) {
        key = "fr";
      } else if(local.contains("es")) {
        key = "es";
      } else if(local.contains("de")) {
        key = "de";
      } else if(local.contains("ja")) {
        key = "ja";
      }
    }
    String serviceUrl="https://www.smarthome.example/services";

    switch (key) {
      case "en":
      serviceUrl="https://www.smarthome.example/services";
      break;
      case "de":
        serviceUrl="https://www.smarthome.example/services-1";
        break;
      case "fr":
        serviceUrl="https://www.smarthome.example/services-2";
        break;
      case "es":
        serviceUrl="https://www.smarthome.example/services-4";
        break;
      case "it":
        serviceUrl="https://www.smarthome.example/services-5";
        break;
      case "ja":
        serviceUrl="https://www.smarthome.example/services-3";
        break;
      case "zh":
        serviceUrl="https://www.smarthome.example/services-6";
        break;
    }

    return serviceUrl;
  }

  /**
   * Uses the network country ISO code in upper case when it is available, and otherwise the
   * default locale's country. Any exception, such as a missing telephony service making tm null,
   * returns an empty string, which callers treat as not being US.
   */
  public static String getCountryKey(Context context) {
    try {
      String simCountry = "";
      TelephonyManager tm = (TelephonyManager) context
              .getSystemService(Context.TELEPHONY_SERVICE);

      if (!TextUtils.isEmpty(tm.getNetworkCountryIso())) {
        simCountry = tm.getNetworkCountryIso().toUpperCase();
      } else {
        simCountry = Locale.getDefault().getCountry();
      }
      return simCountry;
    } catch (Exception e) {
      return "";
    }
  }
}
