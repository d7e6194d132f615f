/*
 * Binds the views of a MedicalYRSActivityLow screen to that activity's fields and releases them
 * again. The constructor resolves each field from a layout id under a root view and assigns it
 * directly, so the target's fields must be visible from this package. unbind() nulls the same
 * fields in the same order and clears the stored target, which also makes a repeated call fail.
 * Many ids match the other YRS binding in this package, so shared layout parts must keep those
 * ids.
 */
package com.brinetra.doctors.modules.followup.yrs.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.rey.material.widget.Switch;

/**
 * Its only state is the target, set by the constructor and cleared by unbind().
 */
public class MedicalYRSActivityLow_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is how a second unbind() is detected.
   */
  private MedicalYRSActivityLow target;

  /**
   * Binds an activity against its own window without a separate root view.
   */
  public MedicalYRSActivityLow_ViewBinding(MedicalYRSActivityLow target) {
    // The window's decor view contains the whole content layout, so this must run after the
    // content view is set, otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so every id below must be present under source.
   */
  public MedicalYRSActivityLow_ViewBinding(MedicalYRSActivityLow target, View source) {
    // Kept so unbind() can later clear the same activity's fields.
    this.target = target;

    // Each call finds the view by id and casts it to the given class; a missing id or wrong type
    // makes ButterKnife throw with the quoted field description, and no binding is returned.
    target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
    target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
    target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
    target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
    target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
    target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
    target.firstTimeTitleM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title_m, "field 'firstTimeTitleM'", TextView.class);
    target.firstTimeM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_m, "field 'firstTimeM'", TextView.class);
    // totalTimeM is bound here without a separate title view, and it must be an EditText in the
    // layout.
    target.totalTimeM = Utils.findRequiredViewAsType(source, R.id.glw_total_input_time_m, "field 'totalTimeM'", EditText.class);
    target.startDoseTitleM = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title_m, "field 'startDoseTitleM'", TextView.class);
    target.glw_start_time_m = Utils.findRequiredViewAsType(source, R.id.glw_start_time_m, "field 'glw_start_time_m'", TextView.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.glw_select_date, "field 'selectDate'", LinearLayout.class);
    target.tumour_type_ll = Utils.findRequiredViewAsType(source, R.id.tumour_type_ll, "field 'tumour_type_ll'", LinearLayout.class);
    target.tumour_type_rv = Utils.findRequiredViewAsType(source, R.id.tumour_type_rv, "field 'tumour_type_rv'", RecyclerView.class);
    // This Switch comes from com.rey.material, so the layout must use that widget at this id, not
    // the platform switch.
    target.gene_detection_switch = Utils.findRequiredViewAsType(source, R.id.gene_detection_switch, "field 'gene_detection_switch'", Switch.class);
    target.gene_detection_rv_recy = Utils.findRequiredViewAsType(source, R.id.gene_detection_rv_recy, "field 'gene_detection_rv_recy'", RecyclerView.class);
    target.neoplasm_staging_ll = Utils.findRequiredViewAsType(source, R.id.neoplasm_staging_ll, "field 'neoplasm_staging_ll'", LinearLayout.class);
    target.neoplasm_staging = Utils.findRequiredViewAsType(source, R.id.neoplasm_staging, "field 'neoplasm_staging'", RecyclerView.class);
    // The chemotherapy section here is a Switch plus a RecyclerView, so the layout's chemotherapy
    // ids must match these types.
    target.chemotherapy_switch = Utils.findRequiredViewAsType(source, R.id.chemotherapy_switch, "field 'chemotherapy_switch'", Switch.class);
    target.mChemoRv = Utils.findRequiredViewAsType(source, R.id.chemotherapy_rv, "field 'mChemoRv'", RecyclerView.class);
    // appease_time is a plain TextView here, so any layout change at this id must keep a TextView
    // or subclass.
    target.appease_time = Utils.findRequiredViewAsType(source, R.id.appease_time, "field 'appease_time'", TextView.class);
    target.chemotherapy_tv = Utils.findRequiredViewAsType(source, R.id.chemotherapy_tv, "field 'chemotherapy_tv'", TextView.class);
    target.focus_ll = Utils.findRequiredViewAsType(source, R.id.focus_ll, "field 'focus_ll'", LinearLayout.class);
    target.focus_tv = Utils.findRequiredViewAsType(source, R.id.focus_tv, "field 'focus_tv'", TextView.class);
    target.focus_switch = Utils.findRequiredViewAsType(source, R.id.focus_switch, "field 'focus_switch'", Switch.class);
    target.physical_power = Utils.findRequiredViewAsType(source, R.id.physical_power, "field 'physical_power'", LinearLayout.class);
    target.kps_et = Utils.findRequiredViewAsType(source, R.id.kps_et, "field 'kps_et'", EditText.class);
    target.RECIST_ll = Utils.findRequiredViewAsType(source, R.id.RECIST_ll, "field 'RECIST_ll'", LinearLayout.class);
    target.RECIST_rv = Utils.findRequiredViewAsType(source, R.id.RECIST_rv, "field 'RECIST_rv'", RecyclerView.class);
    target.yrs_side_effect_ll = Utils.findRequiredViewAsType(source, R.id.yrs_side_effect_ll, "field 'yrs_side_effect_ll'", LinearLayout.class);
    target.yrs_side_effect_tv = Utils.findRequiredViewAsType(source, R.id.yrs_side_effect_tv, "field 'yrs_side_effect_tv'", TextView.class);
    target.yrs_side_effect_switch = Utils.findRequiredViewAsType(source, R.id.yrs_side_effect_switch, "field 'yrs_side_effect_switch'", Switch.class);
    target.suggest_linearLayout = Utils.findRequiredViewAsType(source, R.id.suggest_linearLayout, "field 'suggest_linearLayout'", LinearLayout.class);
    target.yrs_suggest_tv = Utils.findRequiredViewAsType(source, R.id.yrs_suggest_tv, "field 'yrs_suggest_tv'", TextView.class);
    target.yrs_suggest_switch = Utils.findRequiredViewAsType(source, R.id.yrs_suggest_switch, "field 'yrs_suggest_switch'", Switch.class);
    // Declared as TextView, so any TextView subclass such as Button satisfies the cast.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);
    target.commonConditionDisqualificationCauseLl = Utils.findRequiredViewAsType(source, R.id.common_condition_disqualification_cause_ll, "field 'commonConditionDisqualificationCauseLl'", LinearLayout.class);
    target.reasonView = Utils.findRequiredViewAsType(source, R.id.not_pass_reason, "field 'reasonView'", RecyclerView.class);
  }

  /**
   * Releases the views bound in the constructor so the activity no longer references them.
   */
  @Override
  public void unbind() {
    MedicalYRSActivityLow target = this.target;
    // Guards against a second call, which would otherwise null an already cleared activity without
    // complaint.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its activity reference before the fields are cleared; the local copy is
    // used below.
    this.target = null;

    // Nulls exactly the fields set in the constructor, in the same order; keep the two lists
    // matched when adding or removing a view.
    target.infoPhoto = null;
    target.infoName = null;
    target.infoNums = null;
    target.infoProject = null;
    target.infoTel = null;
    target.infoLocation = null;
    target.firstTimeTitleM = null;
    target.firstTimeM = null;
    target.totalTimeM = null;
    target.startDoseTitleM = null;
    target.glw_start_time_m = null;
    target.selectDate = null;
    target.tumour_type_ll = null;
    target.tumour_type_rv = null;
    target.gene_detection_switch = null;
    target.gene_detection_rv_recy = null;
    target.neoplasm_staging_ll = null;
    target.neoplasm_staging = null;
    target.chemotherapy_switch = null;
    target.mChemoRv = null;
    target.appease_time = null;
    target.chemotherapy_tv = null;
    target.focus_ll = null;
    target.focus_tv = null;
    target.focus_switch = null;
    target.physical_power = null;
    target.kps_et = null;
    target.RECIST_ll = null;
    target.RECIST_rv = null;
    target.yrs_side_effect_ll = null;
    target.yrs_side_effect_tv = null;
    target.yrs_side_effect_switch = null;
    target.suggest_linearLayout = null;
    target.yrs_suggest_tv = null;
    target.yrs_suggest_switch = null;
    target.submitBtn = null;
    target.commonConditionDisqualificationCauseLl = null;
    target.reasonView = null;
  }
}
