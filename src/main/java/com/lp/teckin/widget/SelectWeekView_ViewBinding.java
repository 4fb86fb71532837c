/*
 * Binds the seven weekday TextViews of a SelectWeekView to its fields and sends every one of their
 * clicks to the view's single onViewClick handler. The constructor finds each id under a source
 * view, casts it into the matching target field, keeps the found view in a private field and sets
 * a debouncing click listener on it. unbind undoes this by nulling the target's fields and
 * removing every listener. unbind must follow construction and may run only once.
 */
package com.lp.teckin.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lp.teckin.R;

public class SelectWeekView_ViewBinding implements Unbinder {
  /**
   * Doubles as the cleared flag: it is non-null from construction until the first unbind.
   */
  private SelectWeekView target;

  /**
   * Held apart from the target's fields so that unbind can still reach each view to remove its
   * listener after those fields are set to null.
   */
  private View monClickView;
  private View tuesClickView;
  private View wedClickView;
  private View thurClickView;
  private View friClickView;
  private View satClickView;
  private View sunClickView;

  /**
   * Uses the target as its own source, so every id is looked up within the SelectWeekView itself.
   */
  public SelectWeekView_ViewBinding(SelectWeekView target) {
    this(target, target);
  }

  public SelectWeekView_ViewBinding(final SelectWeekView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this text names the field and method in
    // that error. The lookup and cast then repeat the same way for each of the other six days.
    view = Utils.findRequiredView(source, R.id.btnSelectMon, "field 'btnSelectMon' and method 'onViewClick'");
    target.btnSelectMon = Utils.castView(view, R.id.btnSelectMon, "field 'btnSelectMon'", TextView.class);
    monClickView = view;
    // The debouncing listener ignores a repeat click that arrives in quick succession, so a fast
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so that the shared handler can tell which day was
        // tapped.
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectTues, "field 'btnSelectTues' and method 'onViewClick'");
    target.btnSelectTues = Utils.castView(view, R.id.btnSelectTues, "field 'btnSelectTues'", TextView.class);
    tuesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectWed, "field 'btnSelectWed' and method 'onViewClick'");
    target.btnSelectWed = Utils.castView(view, R.id.btnSelectWed, "field 'btnSelectWed'", TextView.class);
    wedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectThur, "field 'btnSelectThur' and method 'onViewClick'");
    target.btnSelectThur = Utils.castView(view, R.id.btnSelectThur, "field 'btnSelectThur'", TextView.class);
    thurClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectFri, "field 'btnSelectFri' and method 'onViewClick'");
    target.btnSelectFri = Utils.castView(view, R.id.btnSelectFri, "field 'btnSelectFri'", TextView.class);
    friClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectSat, "field 'btnSelectSat' and method 'onViewClick'");
    target.btnSelectSat = Utils.castView(view, R.id.btnSelectSat, "field 'btnSelectSat'", TextView.class);
    satClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectSun, "field 'btnSelectSun' and method 'onViewClick'");
    target.btnSelectSun = Utils.castView(view, R.id.btnSelectSun, "field 'btnSelectSun'", TextView.class);
    sunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectWeekView target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSelectMon = null;
    target.btnSelectTues = null;
    target.btnSelectWed = null;
    target.btnSelectThur = null;
    target.btnSelectFri = null;
    target.btnSelectSat = null;
    target.btnSelectSun = null;

    // Removing the listener drops the anonymous class's hold on the target, so the views no longer
    // keep the SelectWeekView reachable.
    monClickView.setOnClickListener(null);
    monClickView = null;
    tuesClickView.setOnClickListener(null);
    tuesClickView = null;
    wedClickView.setOnClickListener(null);
    wedClickView = null;
    thurClickView.setOnClickListener(null);
    thurClickView = null;
    friClickView.setOnClickListener(null);
    friClickView = null;
    satClickView.setOnClickListener(null);
    satClickView = null;
    sunClickView.setOnClickListener(null);
    sunClickView = null;
  }
}
