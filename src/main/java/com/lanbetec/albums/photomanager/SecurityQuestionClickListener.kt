/*
 * Handles clicks on the security question screen, with actionId choosing the behaviour: 0 checks
 * the typed answer and any other value goes back. With openType "verify", the answer is compared
 * with the stored one, and a match opens LockPasswordActivity in change-password mode. With "set"
 * or "change", the chosen question index and the answer are stored and the lock folder opens.
 * Failures show an error on the answer field or a toast, and the screen stays open.
 */
package com.lanbetec.albums.photomanager

import android.content.Intent
import android.view.View
import com.lanbetec.albums.photomanager.databinding.ActivitySecurityQuestionBinding
import com.lanbetec.albums.photomanager.lock.LockFolderActivity
import com.lanbetec.albums.photomanager.lock.LockPasswordActivity
import com.lanbetec.albums.photomanager.lock.SecurityQuestionActivity
import com.lanbetec.albums.photomanager.utilsClass.Constant
import com.lanbetec.albums.photomanager.utilsClass.MainApp

class SecurityQuestionClickListener(
    val activity: SecurityQuestionActivity,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val binding1 = activity.binding as ActivitySecurityQuestionBinding
                // An empty answer is rejected before openType is looked at; whitespace-only text
                // passes, because the length is not trimmed.
                if (binding1.answerInput.text.toString().length > 0) {
                    if (activity.openType == "verify") {
                        // The match is exact and case-sensitive, since the typed text is compared
                        // with == against the stored answer.
                        if (MainApp.getSecurityAnswer() == (activity.binding as ActivitySecurityQuestionBinding).answerInput.text.toString()) {
                            val intent =
                                Intent(activity, LockPasswordActivity::class.java).apply {
                                    putExtra("Type", "ChangePassword")
                                }
                            activity.startActivity(intent)
                            // Finishing here means back does not return to the question screen
                            // after a correct answer.
                            activity.finish()
                        } else {
                            (activity.binding as ActivitySecurityQuestionBinding).answerInput.error =
                                activity.resources.getString(R.string.result_wrong_answer)
                            (activity.binding as ActivitySecurityQuestionBinding).answerInput.requestFocus()
                        }
                    } else if (activity.openType == "set" || activity.openType == "change") {
                        // Index 0 counts as no question chosen; for example, selectedIndex 2 is
                        // saved as the string "2", not as the question's text.
                        if (activity.selectedIndex > 0) {
                            val cusArr: Array<String> =
                                activity.resources.getStringArray(R.array.default_security_questions)
                            MainApp.setSecurityQuestion(activity.selectedIndex.toString())
                            MainApp.setSecurityAnswer(
                                (activity.binding as ActivitySecurityQuestionBinding).answerInput.text.toString())
                            Constant.showToast(
                                activity,
                                activity.resources.getString(R.string.password_set_successfully)
                            )
                            // Close any lock screens still open before showing the locked folder
                            LockPasswordActivity.instance?.finish()
                            // Both finishes go through the stored static instances, so any
                            // LockFolderActivity already open is closed before a new one starts.
                            LockFolderActivity.instance?.finish()
                            activity.startActivity(
                                Intent(
                                    activity, LockFolderActivity::class.java
                                )
                            )
                            activity.finish()
                        } else {
                            // Nothing is saved while no question is chosen, even when an answer
                            // has been typed.
                            Constant.showToast(
                                activity,
                                activity.resources.getString(R.string.select_security_question)
                            )
                        }
                    } else {
                        (activity.binding as ActivitySecurityQuestionBinding).answerInput.error =
                            activity.resources.getString(R.string.enter_security_answer)
                        (activity.binding as ActivitySecurityQuestionBinding).answerInput.requestFocus()
                    }
                } else {
                    (activity.binding as ActivitySecurityQuestionBinding).answerInput.error =
                        activity.resources.getString(R.string.enter_security_answer)
                    (activity.binding as ActivitySecurityQuestionBinding).answerInput.requestFocus()
                }
            }

            else -> {
                activity.onBackPressed()
            }
        }
    }
}
