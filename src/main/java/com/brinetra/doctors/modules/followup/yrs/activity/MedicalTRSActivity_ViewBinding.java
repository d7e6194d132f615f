/*
 * Binds the views of a MedicalTRSActivity screen to that activity's fields and releases them
 * again. The constructor looks up each view by its layout id in a source view and writes it
 * straight into a field of the target, so those fields cannot be private. The binding keeps the
 * target until unbind() runs, which nulls every field the constructor set, in the same order, so
 * the activity no longer holds its views. Construction must come after the layout is in place, and
 * unbind() may be called only once.
 */
package com.brinetra.doctors.modules.followup.yrs.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;
import com.rey.material.widget.Switch;

/**
 * Holds one activity's view bindings; the only state is the target, which is non-null from
 * construction until unbind() and null afterwards.
 */
public class MedicalTRSActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which uses null here to detect a second call.
   */
  private MedicalTRSActivity target;

  /**
   * Convenience constructor for binding an activity to its own window.
   */
  public MedicalTRSActivity_ViewBinding(MedicalTRSActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout is
    // reachable from it; call this only after the activity has set its content view, or the
    // lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, so the ids must be found under source rather than under the
   * window.
   */
  public MedicalTRSActivity_ViewBinding(MedicalTRSActivity target, View source) {
    // Stored first so that unbind() can later reach the same activity.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; if the id is
    // missing or the view has another type, ButterKnife throws with the quoted field description,
    // and construction stops at that field.
    target.infoPhoto = Utils.findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
    target.infoName = Utils.findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
    target.infoNums = Utils.findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
    target.infoProject = Utils.findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
    target.infoTel = Utils.findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
    target.infoLocation = Utils.findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
    target.firstTimeTitleM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_title_m, "field 'firstTimeTitleM'", TextView.class);
    target.firstTimeM = Utils.findRequiredViewAsType(source, R.id.glw_first_time_m, "field 'firstTimeM'", TextView.class);
    target.totalTimeTitleM = Utils.findRequiredViewAsType(source, R.id.glw_total_time_title_m, "field 'totalTimeTitleM'", TextView.class);
    // Unlike the neighbouring title and time views this one is an EditText, so the layout must
    // declare an EditText or a subclass at this id.
    target.totalTimeM = Utils.findRequiredViewAsType(source, R.id.glw_total_input_time_m, "field 'totalTimeM'", EditText.class);
    target.startDoseTitleM = Utils.findRequiredViewAsType(source, R.id.glw_start_dose_title_m, "field 'startDoseTitleM'", TextView.class);
    target.glw_start_time_m = Utils.findRequiredViewAsType(source, R.id.glw_start_time_m, "field 'glw_start_time_m'", TextView.class);
    target.selectDate = Utils.findRequiredViewAsType(source, R.id.glw_select_date, "field 'selectDate'", LinearLayout.class);
    target.tumour_type_ll = Utils.findRequiredViewAsType(source, R.id.tumour_type_ll, "field 'tumour_type_ll'", LinearLayout.class);
    target.tumour_type_rv = Utils.findRequiredViewAsType(source, R.id.tumour_type_rv, "field 'tumour_type_rv'", RecyclerView.class);
    // This Switch is the com.rey.material widget, not the platform one, so the layout must use
    // that widget class or the cast fails.
    target.gene_detection_switch = Utils.findRequiredViewAsType(source, R.id.gene_detection_switch, "field 'gene_detection_switch'", Switch.class);
    target.gene_detection_rv_recy = Utils.findRequiredViewAsType(source, R.id.gene_detection_rv_recy, "field 'gene_detection_rv_recy'", RecyclerView.class);
    target.neoplasm_staging_ll = Utils.findRequiredViewAsType(source, R.id.neoplasm_staging_ll, "field 'neoplasm_staging_ll'", LinearLayout.class);
    target.neoplasm_staging = Utils.findRequiredViewAsType(source, R.id.neoplasm_staging, "field 'neoplasm_staging'", RecyclerView.class);
    target.trs_chemotherapy_ll_all = Utils.findRequiredViewAsType(source, R.id.trs_chemotherapy_ll_all, "field 'trs_chemotherapy_ll_all'", LinearLayout.class);
    target.trs_chemotherapy_ll = Utils.findRequiredViewAsType(source, R.id.trs_chemotherapy_ll, "field 'trs_chemotherapy_ll'", LinearLayout.class);
    // The trailing underscore makes this a separate id and field from trs_chemotherapy_ll above;
    // both must exist in the layout.
    target.trs_chemotherapy_ll_ = Utils.findRequiredViewAsType(source, R.id.trs_chemotherapy_ll_, "field 'trs_chemotherapy_ll_'", LinearLayout.class);
    target.trs_chemotherapy_tv = Utils.findRequiredViewAsType(source, R.id.trs_chemotherapy_tv, "field 'trs_chemotherapy_tv'", TextView.class);
    target.trs_chemotherapy_switch = Utils.findRequiredViewAsType(source, R.id.trs_chemotherapy_switch, "field 'trs_chemotherapy_switch'", Switch.class);
    target.trs_appease_time = Utils.findRequiredViewAsType(source, R.id.trs_appease_time, "field 'trs_appease_time'", TextView.class);
    // The only RelativeLayout bound here; changing the layout container type at this id breaks the
    // cast.
    target.appease_rl = Utils.findRequiredViewAsType(source, R.id.appease_rl, "field 'appease_rl'", RelativeLayout.class);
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
    // Typed as TextView, so a Button or other TextView subclass in the layout also satisfies the
    // lookup.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);
    target.commonConditionDisqualificationCauseLl = Utils.findRequiredViewAsType(source, R.id.common_condition_disqualification_cause_ll, "field 'commonConditionDisqualificationCauseLl'", LinearLayout.class);
    target.reasonView = Utils.findRequiredViewAsType(source, R.id.not_pass_reason, "field 'reasonView'", RecyclerView.class);
  }

  /**
   * Releases every bound view; the target's fields are unusable afterwards until a new binding is
   * made.
   */
  @Override
  public void unbind() {
    MedicalTRSActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer references the activity, even
    // though the nulling below uses the local copy.
    this.target = null;

    // Each field assigned in the constructor is nulled here; a field added there without a
    // matching line here keeps its view alive after unbind().
    target.infoPhoto = null;
    target.infoName = null;
    target.infoNums = null;
    target.infoProject = null;
    target.infoTel = null;
    target.infoLocation = null;
    target.firstTimeTitleM = null;
    target.firstTimeM = null;
    target.totalTimeTitleM = null;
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
    target.trs_chemotherapy_ll_all = null;
    target.trs_chemotherapy_ll = null;
    target.trs_chemotherapy_ll_ = null;
    target.trs_chemotherapy_tv = null;
    target.trs_chemotherapy_switch = null;
    target.trs_appease_time = null;
    target.appease_rl = null;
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
