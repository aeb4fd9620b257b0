/*
 * Wires the main screen's views into a MainActivity. bind looks up each view by id in source and
 * stores it in the target's field. For the three checkboxes and the start, stop and license views,
 * it also attaches listeners that forward to the target's methods. unbind clears the six view
 * fields so the target no longer holds them, while the listeners stay on the views. The
 * description string passed with each lookup names the field or method, and ButterKnife uses it in
 * its error when the view is absent, so bind must run after the layout is set.
 */
package oo.max.carriernamedetector;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends oo.max.carriernamedetector.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched once, and the same reference both fills the field and receives the
   * listener, so a field and its handler always refer to one widget.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.carrier_name, "field 'carrierData'");
    target.carrierData = finder.castView(view, R.id.carrier_name, "field 'carrierData'");
    view = finder.findRequiredView(source, R.id.show_current_operator_checkbox, "field 'showCurrentOperatorCheckbox' and method 'onCurrentOperatorCheckboxChecked'");
    target.showCurrentOperatorCheckbox = finder.castView(view, R.id.show_current_operator_checkbox, "field 'showCurrentOperatorCheckbox'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCurrentOperatorCheckboxChecked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.show_sim_operator_checkbox, "field 'showSimOperatorCheckbox' and method 'onSimOperatorCheckboxChecked'");
    target.showSimOperatorCheckbox = finder.castView(view, R.id.show_sim_operator_checkbox, "field 'showSimOperatorCheckbox'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSimOperatorCheckboxChecked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.show_roaming_status_checkbox, "field 'showRoamingStatusCheckbox' and method 'onRoamingStatusCheckboxChecked'");
    target.showRoamingStatusCheckbox = finder.castView(view, R.id.show_roaming_status_checkbox, "field 'showRoamingStatusCheckbox'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRoamingStatusCheckboxChecked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_interval_value, "field 'refreshIntervalValueText'");
    target.refreshIntervalValueText = finder.castView(view, R.id.refresh_interval_value, "field 'refreshIntervalValueText'");
    view = finder.findRequiredView(source, R.id.refresh_interval_seekbar, "field 'refreshIntervalSeekbar'");
    target.refreshIntervalSeekbar = finder.castView(view, R.id.refresh_interval_seekbar, "field 'refreshIntervalSeekbar'");
    view = finder.findRequiredView(source, R.id.start, "method 'startService'");
    // DebouncingOnClickListener ignores a rapid second tap, so one quick double tap on start calls
    // startService only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startService();
      }
    });
    view = finder.findRequiredView(source, R.id.stop, "method 'stopService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.stopService();
      }
    });
    view = finder.findRequiredView(source, R.id.license, "method 'showLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showLicense();
      }
    });
  }

  /**
   * Only fields are cleared; the start, stop and license views have no field, and their click
   * listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.carrierData = null;
    target.showCurrentOperatorCheckbox = null;
    target.showSimOperatorCheckbox = null;
    target.showRoamingStatusCheckbox = null;
    target.refreshIntervalValueText = null;
    target.refreshIntervalSeekbar = null;
  }
}
