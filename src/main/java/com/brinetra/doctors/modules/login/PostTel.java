/*
 * Event object whose tel value LoginActivity copies into its phone field.
 */
package com.brinetra.doctors.modules.login;

public class PostTel {
   public String tel;
}
