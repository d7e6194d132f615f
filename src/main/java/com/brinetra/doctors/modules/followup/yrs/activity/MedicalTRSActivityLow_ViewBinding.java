/*
 * Attaches the views of a MedicalTRSActivityLow layout to the activity's fields and detaches them
 * again. The one-argument constructor uses the activity window's decor view as root and hands it
 * to the two-argument constructor. That constructor resolves thirty-five fields through required,
 * typed lookups. Most form groups share a prefix and bind a container, a label and a Switch
 * together. unbind() drops the stored activity, then nulls the same thirty-five fields. Because
 * the target is null after that, a second unbind() throws IllegalStateException.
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

public class MedicalTRSActivityLow_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It becomes null after unbind(), which marks the binding as spent.
     */
    private MedicalTRSActivityLow target;

    /**
     * Needs the activity's content view already set, because every lookup searches the window's
     * decor view.
     */
    public MedicalTRSActivityLow_ViewBinding(MedicalTRSActivityLow target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of the wrong class makes the lookup throw IllegalStateException
     * naming the quoted field. Construction therefore either fills all thirty-five fields or
     * fails, never leaving some of them null.
     */
    public MedicalTRSActivityLow_ViewBinding(MedicalTRSActivityLow target, View source) {
        this.target = target;

        target.infoPhoto = Utils
                .findRequiredViewAsType(source, R.id.base_info_photo, "field 'infoPhoto'", CircleImageView.class);
        target.infoName = Utils
                .findRequiredViewAsType(source, R.id.base_info_name_tv, "field 'infoName'", TextView.class);
        target.infoNums = Utils
                .findRequiredViewAsType(source, R.id.base_info_num_tv, "field 'infoNums'", TextView.class);
        target.infoProject = Utils
                .findRequiredViewAsType(source, R.id.base_info_pro_age_tv, "field 'infoProject'", TextView.class);
        target.infoTel = Utils
                .findRequiredViewAsType(source, R.id.base_info_phone_tv, "field 'infoTel'", TextView.class);
        target.infoLocation = Utils
                .findRequiredViewAsType(source, R.id.base_info_location_tv, "field 'infoLocation'", TextView.class);
        target.firstTimeTitleM = Utils
                .findRequiredViewAsType(source, R.id.glw_first_time_title_m, "field 'firstTimeTitleM'", TextView.class);
        target.firstTimeM = Utils
                .findRequiredViewAsType(source, R.id.glw_first_time_m, "field 'firstTimeM'", TextView.class);
        // The tumour-type container and its RecyclerView are bound as a pair, like the staging
        // container and list below.
        target.tumour_type_ll = Utils
                .findRequiredViewAsType(source, R.id.tumour_type_ll, "field 'tumour_type_ll'", LinearLayout.class);
        target.tumour_type_rv = Utils
                .findRequiredViewAsType(source, R.id.tumour_type_rv, "field 'tumour_type_rv'", RecyclerView.class);

        // Gene detection binds a Switch and a RecyclerView under the gene_detection prefix, but no
        // container layout.
        target.gene_detection_switch = Utils
                .findRequiredViewAsType(source, R.id.gene_detection_switch, "field 'gene_detection_switch'", Switch.class);
        target.gene_detection_rv_recy = Utils
                .findRequiredViewAsType(source, R.id.gene_detection_rv_recy, "field 'gene_detection_rv_recy'", RecyclerView.class);

        target.neoplasm_staging_ll = Utils
                .findRequiredViewAsType(source, R.id.neoplasm_staging_ll, "field 'neoplasm_staging_ll'", LinearLayout.class);
        target.neoplasm_staging = Utils
                .findRequiredViewAsType(source, R.id.neoplasm_staging, "field 'neoplasm_staging'", RecyclerView.class);

        // Three chemotherapy containers differ only by suffix (_ll_all, _ll, _ll_). Each field
        // maps to its own id, so a rename must keep field and id matched.
        target.trs_chemotherapy_ll_all = Utils
                .findRequiredViewAsType(source, R.id.trs_chemotherapy_ll_all, "field 'trs_chemotherapy_ll_all'", LinearLayout.class);
        target.trs_chemotherapy_ll = Utils
                .findRequiredViewAsType(source, R.id.trs_chemotherapy_ll, "field 'trs_chemotherapy_ll'", LinearLayout.class);
        target.trs_chemotherapy_ll_ = Utils
                .findRequiredViewAsType(source, R.id.trs_chemotherapy_ll_, "field 'trs_chemotherapy_ll_'", LinearLayout.class);
        target.trs_chemotherapy_tv = Utils
                .findRequiredViewAsType(source, R.id.trs_chemotherapy_tv, "field 'trs_chemotherapy_tv'", TextView.class);
        target.trs_chemotherapy_switch = Utils
                .findRequiredViewAsType(source, R.id.trs_chemotherapy_switch, "field 'trs_chemotherapy_switch'", Switch.class);

        // The appease time text and its RelativeLayout are the only RelativeLayout binding here.
        target.trs_appease_time = Utils
                .findRequiredViewAsType(source, R.id.trs_appease_time, "field 'trs_appease_time'", TextView.class);
        target.appease_rl = Utils
                .findRequiredViewAsType(source, R.id.appease_rl, "field 'appease_rl'", RelativeLayout.class);

        // The contraindication, use and focus groups each bind a LinearLayout, a TextView and a
        // Switch with the same prefix, and all three parts are required.
        target.trs_contraindication_ll = Utils
                .findRequiredViewAsType(source, R.id.trs_contraindication_ll, "field 'trs_contraindication_ll'", LinearLayout.class);
        target.trs_contraindication_tv = Utils
                .findRequiredViewAsType(source, R.id.trs_contraindication_tv, "field 'trs_contraindication_tv'", TextView.class);
        target.trs_contraindication_switch = Utils
                .findRequiredViewAsType(source, R.id.trs_contraindication_switch, "field 'trs_contraindication_switch'", Switch.class);

        target.trs_use_ll = Utils
                .findRequiredViewAsType(source, R.id.trs_use_ll, "field 'trs_use_ll'", LinearLayout.class);
        target.trs_use_tv = Utils
                .findRequiredViewAsType(source, R.id.trs_use_tv, "field 'trs_use_tv'", TextView.class);
        target.trs_use_switch = Utils
                .findRequiredViewAsType(source, R.id.trs_use_switch, "field 'trs_use_switch'", Switch.class);

        target.focus_ll = Utils
                .findRequiredViewAsType(source, R.id.focus_ll, "field 'focus_ll'", LinearLayout.class);
        target.focus_tv = Utils
                .findRequiredViewAsType(source, R.id.focus_tv, "field 'focus_tv'", TextView.class);
        target.focus_switch = Utils
                .findRequiredViewAsType(source, R.id.focus_switch, "field 'focus_switch'", Switch.class);

        // kps_et is a plain EditText inside the physical_power container, and it is the only
        // editable input this binding resolves.
        target.physical_power = Utils
                .findRequiredViewAsType(source, R.id.physical_power,
                        "field 'physical_power'", LinearLayout.class);
        target.kps_et = Utils
                .findRequiredViewAsType(source, R.id.kps_et,
                        "field 'kps_et'", EditText.class);

        // The submit control is bound as a TextView, not a Button.
        target.submitBtn = Utils
                .findRequiredViewAsType(source, R.id.common_layout_submit_btn, "field 'submitBtn'", TextView.class);

        // The disqualification-cause container and reason list are required, so the layout must
        // contain these ids even in this form.
        target.commonConditionDisqualificationCauseLl = Utils
                .findRequiredViewAsType(source, R.id.common_condition_disqualification_cause_ll,
                        "field 'commonConditionDisqualificationCauseLl'", LinearLayout.class);
        target.reasonView = Utils
                .findRequiredViewAsType(source, R.id.not_pass_reason, "field 'reasonView'", RecyclerView.class);

    }

    /**
     * Copying target to a local and nulling the field first means every later call fails at the
     * null check instead of clearing fields again.
     */
    @Override
    public void unbind() {
        MedicalTRSActivityLow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the thirty-five fields in the order the constructor set them. Adding or removing a
        // binding requires editing both lists.
        target.infoPhoto = null;
        target.infoName = null;
        target.infoNums = null;
        target.infoProject = null;
        target.infoTel = null;
        target.infoLocation = null;
        target.firstTimeTitleM = null;
        target.firstTimeM = null;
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

        target.trs_contraindication_ll = null;
        target.trs_contraindication_tv = null;
        target.trs_contraindication_switch = null;

        target.trs_use_ll = null;
        target.trs_use_tv = null;
        target.trs_use_switch = null;

        target.focus_ll = null;
        target.focus_tv = null;
        target.focus_switch = null;

        target.physical_power = null;
        target.kps_et = null;

        target.submitBtn = null;

        target.commonConditionDisqualificationCauseLl = null;
        target.reasonView = null;

    }
}
