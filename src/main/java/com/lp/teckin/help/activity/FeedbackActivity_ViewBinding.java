/*
 * Connects FeedbackActivity's layout to its fields and its click handling. The constructor finds
 * each required view under the given root and casts it into the matching activity field. For
 * clickable views it installs a debouncing listener that forwards to onViewClicked, which tells
 * the views apart by id. Clickable views are also kept in this object's own fields, so unbind can
 * detach exactly those listeners after clearing the activity's view fields.
 */
package com.lp.teckin.help.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;
import com.lp.teckin.widget.spinner.NiceSpinner;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Each field ending in ClickView holds a view that received a listener. It is kept only so
   * unbind can remove that listener.
   */
  private View ivLeftClickView;

  private View iv1ClickView;

  private View iv1DeleteClickView;

  private View iv2ClickView;

  private View iv2DeleteClickView;

  private View iv3ClickView;

  private View iv3DeleteClickView;

  private View iv4ClickView;

  private View iv4DeleteClickView;

  private View ivPhotoAndVideoTopAddClickView;

  private View btnSendClickView;

  private View issueContainerClickView;

  /**
   * Adding a clickable view means adding a field here, a block in the constructor, and a matching
   * pair of lines in unbind.
   */
  private View contactEmailClickView;

  /**
   * Resolves views from the window's decor view, so the content view must be set first.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Every clickable view goes through the same steps. It is found, stored in the activity field
    // if one exists, remembered here, and given a listener. A missing id throws
    // IllegalStateException naming the field and method.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are only looked up and cast to the field's type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", AutoCompleteTextView.class);
    // The tvNum field is filled from the view with id tvConnect, not an id named after the field.
    // Renaming either side in the layout or the activity must keep this pairing.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvConnect, "field 'tvNum'", TextView.class);
    // The four ivN views and their ivNDelete partners are all bound the same way. All eight
    // forward to the single onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv1Delete, "field 'iv1Delete' and method 'onViewClicked'");
    target.iv1Delete = Utils.castView(view, R.id.iv1Delete, "field 'iv1Delete'", ImageView.class);
    iv1DeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2Delete, "field 'iv2Delete' and method 'onViewClicked'");
    target.iv2Delete = Utils.castView(view, R.id.iv2Delete, "field 'iv2Delete'", ImageView.class);
    iv2DeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
    iv3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3Delete, "field 'iv3Delete' and method 'onViewClicked'");
    target.iv3Delete = Utils.castView(view, R.id.iv3Delete, "field 'iv3Delete'", ImageView.class);
    iv3DeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv4, "field 'iv4' and method 'onViewClicked'");
    target.iv4 = Utils.castView(view, R.id.iv4, "field 'iv4'", ImageView.class);
    iv4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv4Delete, "field 'iv4Delete' and method 'onViewClicked'");
    target.iv4Delete = Utils.castView(view, R.id.iv4Delete, "field 'iv4Delete'", ImageView.class);
    iv4DeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The spinner, issue title, switch icon and both RecyclerViews are field-only bindings. Any
    // click behaviour they have must come from the activity itself.
    target.spinnerIssue = Utils.findRequiredViewAsType(source, R.id.spinnerIssue, "field 'spinnerIssue'", NiceSpinner.class);
    target.tvIssueTitle = Utils.findRequiredViewAsType(source, R.id.tvIssueTitle, "field 'tvIssueTitle'", TextView.class);
    target.ivIssueSwitch = Utils.findRequiredViewAsType(source, R.id.ivIssueSwitch, "field 'ivIssueSwitch'", ImageView.class);
    target.rvIssue = Utils.findRequiredViewAsType(source, R.id.rvIssue, "field 'rvIssue'", RecyclerView.class);
    target.rvPhotoAndView = Utils.findRequiredViewAsType(source, R.id.rvPhotoAndView, "field 'rvPhotoAndView'", RecyclerView.class);
    // This view gets both a field and a click listener, like the ivN views above.
    view = Utils.findRequiredView(source, R.id.ivPhotoAndVideoTopAdd, "field 'ivPhotoAndVideoTopAdd' and method 'onViewClicked'");
    target.ivPhotoAndVideoTopAdd = Utils.castView(view, R.id.ivPhotoAndVideoTopAdd, "field 'ivPhotoAndVideoTopAdd'", ImageView.class);
    ivPhotoAndVideoTopAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvContactEmail = Utils.findRequiredViewAsType(source, R.id.tvContactEmail, "field 'tvContactEmail'", TextView.class);
    // btnSend is cast to the platform Button type, while the other clickable views with fields are
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    btnSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // issueContainer has click handling but no activity field, so only the local reference is
    // kept. The same holds for contactEmail below.
    view = Utils.findRequiredView(source, R.id.issueContainer, "method 'onViewClicked'");
    issueContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.contactEmail, "method 'onViewClicked'");
    contactEmailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears in a fixed order. The activity's twenty view fields go first, then each of the thirteen
   * remembered views loses its listener and its reference.
   */
  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references. Any use of them after this
    // point throws NullPointerException.
    target.ivLeft = null;
    target.tvTitle = null;
    target.etContent = null;
    target.tvNum = null;
    target.iv1 = null;
    target.iv1Delete = null;
    target.iv2 = null;
    target.iv2Delete = null;
    target.iv3 = null;
    target.iv3Delete = null;
    target.iv4 = null;
    target.iv4Delete = null;
    target.spinnerIssue = null;
    target.tvIssueTitle = null;
    target.ivIssueSwitch = null;
    target.rvIssue = null;
    target.rvPhotoAndView = null;
    target.ivPhotoAndVideoTopAdd = null;
    target.tvContactEmail = null;
    target.btnSend = null;

    // Removing each listener stops late clicks from reaching onViewClicked on an unbound activity,
    // and it breaks the view-to-activity reference.
    ivLeftClickView.setOnClickListener(null);
    ivLeftClickView = null;
    iv1ClickView.setOnClickListener(null);
    iv1ClickView = null;
    iv1DeleteClickView.setOnClickListener(null);
    iv1DeleteClickView = null;
    iv2ClickView.setOnClickListener(null);
    iv2ClickView = null;
    iv2DeleteClickView.setOnClickListener(null);
    iv2DeleteClickView = null;
    iv3ClickView.setOnClickListener(null);
    iv3ClickView = null;
    iv3DeleteClickView.setOnClickListener(null);
    iv3DeleteClickView = null;
    iv4ClickView.setOnClickListener(null);
    iv4ClickView = null;
    iv4DeleteClickView.setOnClickListener(null);
    iv4DeleteClickView = null;
    ivPhotoAndVideoTopAddClickView.setOnClickListener(null);
    ivPhotoAndVideoTopAddClickView = null;
    btnSendClickView.setOnClickListener(null);
    btnSendClickView = null;
    issueContainerClickView.setOnClickListener(null);
    issueContainerClickView = null;
    contactEmailClickView.setOnClickListener(null);
    contactEmailClickView = null;
  }
}
