/*
 * Shows a web page in a BridgeWebView under a title bar that has a back arrow and a reload text.
 * onCreateView sets up the bar, turns on JavaScript and DOM storage, and installs a WebViewClient.
 * That client keeps every link inside this view and, after each page finishes, updates the arrow
 * and posts the page state on the EventBus. onViewClick then moves through the same view's
 * history.
 */
package com.lp.teckin.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lp.teckin.R;
import com.lp.teckin.base.BaseFragment;
import com.lp.teckin.common.bean.eventBus.StoreIsLastPageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The Store tab: the store's web page. Links open in the page; the left arrow goes back a page and
 * shows only while there is one to go back to; the right text reloads. After each page the tab
 * tells HomeActivity whether it is on its first page (StoreIsLastPageEvent), so back leaves the
 * app only from there.
 */
public class HomeStoreFragment extends BaseFragment {

    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_store, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText(R.string.home_store);
        tvRight.setText(R.string.home_store_refresh);
        // The right icon is not used on this tab. The left arrow is only made invisible, so it
        // keeps its place in the bar until a page with history finishes loading.
        ivRight.setVisibility(View.GONE);
        ivLeft.setVisibility(View.INVISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same view, and returning true stops any other app
                // from taking it. Each load adds an entry to the history that canGoBack checks.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page can finish after onDestroyView has nulled ivLeft; in that case no event
                // is posted either.
                if (ivLeft == null) {
                    return;
                }
                boolean canGoBack = view.canGoBack();
                ivLeft.setVisibility(canGoBack ? View.VISIBLE : View.INVISIBLE);
                // Carries true when there is no page to go back to. For example, on the first
                // loaded page canGoBack is false, so the event carries true.
                EventBus.getDefault().post(new StoreIsLastPageEvent(!canGoBack));
            }
        });
        webView.loadUrl(getString(R.string.home_store_url));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // The check matches the arrow's visibility, so a tap on a page without history
                // does nothing.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.tvRight:
                // A reload finishes with onPageFinished again, so the arrow and the event are
                // brought up to date.
                webView.reload();
                break;
            default:
                break;
        }
    }
}
