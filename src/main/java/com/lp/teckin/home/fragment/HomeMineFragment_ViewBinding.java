/*
 * Connects HomeMineFragment's layout to its fields and its click handler. The constructor looks up
 * each required view in source. It stores three views in the fragment's fields and puts a click
 * listener on eight of them, each one forwarding to onViewClick. The clickable views are also kept
 * here so that unbind can remove their listeners. unbind then clears the fragment's view fields
 * and these references, and a second call throws.
 */
package com.lp.teckin.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

/**
 * Binds HomeMineFragment's profile views; the nickname, each entry and logout call onViewClick.
 * unbind() may run only once.
 */
public class HomeMineFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null value marks the binding as already cleared.
   */
  private HomeMineFragment target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the seven fields below.
   */
  private View tvNicknameView;

  private View containerChangePsdView;

  private View containerSocialAccountView;

  private View containerMessagesView;

  private View containerAppSettingsView;

  private View containerHelpView;

  private View containerAboutView;

  private View btnLogoutView;

  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the layout lacks the id or the view has the wrong type.
    // The quoted text names the field in that error.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", ImageView.class);
    // tvNickname is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tvNickname, "field 'tvNickname' and method 'onViewClick'");
    target.tvNickname = Utils.castView(view, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    tvNicknameView = view;
    // A DebouncingOnClickListener drops a tap that comes right after another, so a quick double
    // tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    // These containers have no field in the fragment; the lookup exists only to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.containerChangePsd, "method 'onViewClick'");
    containerChangePsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerSocialAccount, "method 'onViewClick'");
    containerSocialAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerMessages, "method 'onViewClick'");
    containerMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerAppSettings, "method 'onViewClick'");
    containerAppSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerHelp, "method 'onViewClick'");
    containerHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerAbout, "method 'onViewClick'");
    containerAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'onViewClick'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first, so the field can be cleared before the rest of the work.
    HomeMineFragment target = this.target;
    // A second unbind fails here, before it touches the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's view fields are null, which is what showProfile checks for.
    target.ivPortrait = null;
    target.tvNickname = null;
    target.tvAccount = null;

    // The listeners are removed so these views no longer hold callbacks that point at the
    // fragment. The references are then dropped.
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    containerChangePsdView.setOnClickListener(null);
    containerChangePsdView = null;
    containerSocialAccountView.setOnClickListener(null);
    containerSocialAccountView = null;
    containerMessagesView.setOnClickListener(null);
    containerMessagesView = null;
    containerAppSettingsView.setOnClickListener(null);
    containerAppSettingsView = null;
    containerHelpView.setOnClickListener(null);
    containerHelpView = null;
    containerAboutView.setOnClickListener(null);
    containerAboutView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
