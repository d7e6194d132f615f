/*
 * Connects the view fields of ChangeDoctorActivity to the views in its layout, and sets them back
 * to null on unbind. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor fills every field through a required lookup. unbind may run only once
 * per binding.
 */
package com.brinetra.doctors.modules.message;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinetra.doctors.R;
import com.brinetra.doctors.modules.myinfor.view.CircleImageView;

public class ChangeDoctorActivity_ViewBinding implements Unbinder {
  private ChangeDoctorActivity target;

  public ChangeDoctorActivity_ViewBinding(ChangeDoctorActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this runs or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeDoctorActivity_ViewBinding(ChangeDoctorActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type; the
    // quoted string names the field in that error.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.change_doctor_img, "field 'headImage'", CircleImageView.class);
    target.patientName = Utils.findRequiredViewAsType(source, R.id.the_patient_name, "field 'patientName'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.change_project_name, "field 'projectName'", TextView.class);
    target.projectNameAndAge = Utils.findRequiredViewAsType(source, R.id.the_patient_nameAndAge, "field 'projectNameAndAge'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.change_doctor_time, "field 'date'", TextView.class);
    target.oldDoctor = Utils.findRequiredViewAsType(source, R.id.the_old_doctor, "field 'oldDoctor'", TextView.class);
    target.newDoctor = Utils.findRequiredViewAsType(source, R.id.the_new_doctor, "field 'newDoctor'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.the_reason, "field 'reason'", TextView.class);
    target.disagree = Utils.findRequiredViewAsType(source, R.id.change_no_disagree, "field 'disagree'", Button.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.change_disagree, "field 'agree'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is read and then cleared first, so a second call to unbind fails the null check
    // and throws instead of clearing again.
    ChangeDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding references to its views once unbound.
    target.headImage = null;
    target.patientName = null;
    target.projectName = null;
    target.projectNameAndAge = null;
    target.date = null;
    target.oldDoctor = null;
    target.newDoctor = null;
    target.reason = null;
    target.disagree = null;
    target.agree = null;
  }
}
