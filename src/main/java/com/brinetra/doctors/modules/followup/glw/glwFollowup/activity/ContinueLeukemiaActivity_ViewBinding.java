/*
 * Binds each annotated view field of ContinueLeukemiaActivity to its view in the layout, and
 * clears the fields again. The constructor looks up every id in a source view, by default the
 * window's decor view, and stores it with the type the field declares. unbind nulls every field
 * and the stored target. The activity must have inflated its layout before construction, and
 * unbind may run only once.
 */
package com.brinetra.doctors.modules.followup.glw.glwFollowup.activity;

import android.support.annotation.UiThread;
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
 * Holds the activity until unbind; a null target marks the bindings as cleared.
 */
public class ContinueLeukemiaActivity_ViewBinding implements Unbinder {
  private ContinueLeukemiaActivity target;

  @UiThread
  public ContinueLeukemiaActivity_ViewBinding(ContinueLeukemiaActivity target) {
    // Uses the decor view as the lookup root, so every id must be inside the activity's current
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContinueLeukemiaActivity_ViewBinding(ContinueLeukemiaActivity target, View source) {
    this.target = target;

    // The class argument is the field's declared type. If a layout change swaps the view class,
    // the matching type here must change with it.
    target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
    target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
    target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
    target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
    target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
    target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
    target.firstTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title, "field 'firstTimeTitle'", TextView.class);
    target.firstTime = Utils.findRequiredViewAsType(source, R.id.glw_first_time, "field 'firstTime'", TextView.class);
    target.totalTimeTitle = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title, "field 'totalTimeTitle'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.glw_total_time, "field 'totalTime'", TextView.class);
    target.startDoseTitle = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title, "field 'startDoseTitle'", TextView.class);
    target.startDose = Utils.findRequiredViewAsType(source, R.id.glw_start_dose, "field 'startDose'", TextView.class);
    target.caseOfDieaseTitle = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_title, "field 'caseOfDieaseTitle'", TextView.class);
    target.caseOfDieaseState = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_state, "field 'caseOfDieaseState'", TextView.class);
    // Switch here is the rey material widget, matching the activity's import rather than the
    // platform Switch.
    target.caseOfDieaseSwitch = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_switch, "field 'caseOfDieaseSwitch'", Switch.class);
    target.caseOfDieaseContent = Utils.findRequiredViewAsType(source, R.id.common_case_of_disease_rv_recy, "field 'caseOfDieaseContent'", RecyclerView.class);
    target.reportTitle = Utils.findRequiredViewAsType(source, R.id.common_reports_title, "field 'reportTitle'", TextView.class);
    target.reportState = Utils.findRequiredViewAsType(source, R.id.common_reports_state, "field 'reportState'", TextView.class);
    target.reportSwitch = Utils.findRequiredViewAsType(source, R.id.common_reports_switch, "field 'reportSwitch'", Switch.class);
    target.reportContent = Utils.findRequiredViewAsType(source, R.id.common_reports_rv, "field 'reportContent'", RecyclerView.class);
    target.conditionsLayout = Utils.findRequiredViewAsType(source, R.id.conditions_layout, "field 'conditionsLayout'", LinearLayout.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);
    target.diagnosisTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_diagnosis_title, "field 'diagnosisTitle'", TextView.class);
    target.diagnosisContent = Utils.findRequiredViewAsType(source, R.id.common_condition_diagnosis_rv, "field 'diagnosisContent'", RecyclerView.class);
    target.DANTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_dan_title, "field 'DANTitle'", TextView.class);
    target.treatmentTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_title, "field 'treatmentTitle'", TextView.class);
    target.treatmentContent = Utils.findRequiredViewAsType(source, R.id.common_condition_treatment_rv, "field 'treatmentContent'", RecyclerView.class);
    target.phaseTitle = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_title, "field 'phaseTitle'", TextView.class);
    target.phaseContent = Utils.findRequiredViewAsType(source, R.id.common_condition_phase_dose_rv, "field 'phaseContent'", RecyclerView.class);
    target.editDose = Utils.findRequiredViewAsType(source, R.id.edit_dose, "field 'editDose'", EditText.class);
  }

  /**
   * Clears the stored target first, then every view field. A second call therefore finds a null
   * target and throws IllegalStateException instead of running twice.
   */
  @Override
  public void unbind() {
    ContinueLeukemiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed while the activity lives on. Any later use of
    // them in the activity throws a NullPointerException.
    target.infoPhoto = null;
    target.infoName = null;
    target.infoNums = null;
    target.infoProject = null;
    target.infoTel = null;
    target.infoLocation = null;
    target.firstTimeTitle = null;
    target.firstTime = null;
    target.totalTimeTitle = null;
    target.totalTime = null;
    target.startDoseTitle = null;
    target.startDose = null;
    target.caseOfDieaseTitle = null;
    target.caseOfDieaseState = null;
    target.caseOfDieaseSwitch = null;
    target.caseOfDieaseContent = null;
    target.reportTitle = null;
    target.reportState = null;
    target.reportSwitch = null;
    target.reportContent = null;
    target.conditionsLayout = null;
    target.submitBtn = null;
    target.diagnosisTitle = null;
    target.diagnosisContent = null;
    target.DANTitle = null;
    target.treatmentTitle = null;
    target.treatmentContent = null;
    target.phaseTitle = null;
    target.phaseContent = null;
    target.editDose = null;
  }
}
