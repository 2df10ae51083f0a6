/*
 * Validates the feedback form and turns it into an email, or just goes back, depending on which
 * constructor built the listener. The send path reads the text box and five reason views from the
 * activity's binding and stops with a toast on the first failed check. Once the input is valid, it
 * builds a plain-text body from the rating, message, reasons and device details. It then tries a
 * mail intent limited to one package, then any mail handler, and clears the form and finishes the
 * activity either way.
 */
package com.lanbetec.albums.photomanager

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast
import com.lanbetec.albums.photomanager.activity.FeedbackActivity
import java.util.ArrayList

/** Handles the back button (0) and the send button (1) of the feedback screen. */
class FeedbackClickListener private constructor(
    val arity: Int,
    val activity: FeedbackActivity,
) : View.OnClickListener {
    /**
     * The one-argument form selects arity 0, the back-navigation path.
     */
    constructor(activity: FeedbackActivity) : this(0, activity)

    /**
     * The two-argument form selects arity 1, the send path; every arity other than 0 takes that
     * branch.
     */
    constructor(activity: FeedbackActivity, variant: String) : this(1, activity)

    override fun onClick(view: View?) {
        when (arity) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                // Trimming first means input made only of spaces counts as empty and does not pass
                // the length check below.
                val feedbackText = activity.binding.editText.text.toString().trim()
                val noneSelected =
                    !activity.binding.firstTextView.isActivated && !activity.binding.fourthTextView.isActivated && !activity.binding.secondTextView.isActivated && !activity.binding.thirdTextView.isActivated && !activity.binding.fifthTextView.isActivated
                // The checks run in order: empty, then fewer than 6 characters, then no reason
                // chosen, and only the first failure shows its toast. Each failure returns without
                // clearing the form or finishing. For example, "  hi  " trims to "hi", which has
                // length 2 and so gets the too-short toast.
                if (feedbackText.length == 0) {
                    Toast.makeText(
                        activity, activity.getString(R.string.feedback_empty), 0
                    ).show()
                } else if (feedbackText.length < 6) {
                    Toast.makeText(
                        activity, activity.getString(R.string.feedback_too_short), 0
                    ).show()
                } else if (noneSelected) {
                    Toast.makeText(
                        activity, activity.getString(R.string.feedback_select_reason), 0
                    ).show()
                } else {
                    // Reasons are added in this fixed order (first, fourth, third, second, fifth
                    // view), so the email lists them in this order and not by the order they were
                    // tapped. At least one is present, because the check above rejected the case
                    // where none is selected.
                    val arrayList = ArrayList<String?>()
                    if (activity.binding.firstTextView.isActivated) {
                        arrayList.add(activity.getString(R.string.feedback_reason_ads))
                    }
                    if (activity.binding.fourthTextView.isActivated) {
                        arrayList.add(activity.getString(R.string.feedback_reason_feature))
                    }
                    if (activity.binding.thirdTextView.isActivated) {
                        arrayList.add(activity.getString(R.string.feedback_reason_crash))
                    }
                    if (activity.binding.secondTextView.isActivated) {
                        arrayList.add(activity.getString(R.string.feedback_reason_slow))
                    }
                    if (activity.binding.fifthTextView.isActivated) {
                        arrayList.add(activity.getString(R.string.feedback_reason_other))
                    }
                    val message = activity.binding.editText.text.toString().trim()
                    // The same string is both prefix and separator, so every reason gets its own
                    // bulleted line. For example, two reasons A and B become "\n• A\n• B".
                    val joinedReasons = arrayList.joinToString(
                        "\n• ", "\n• "
                    )
                    val str = Build.MODEL
                    val str2 = Build.VERSION.RELEASE
                    val displayMetrics = DisplayMetrics()
                    // The display metrics give the pixel width and height that are written into
                    // the "Resolution" line.
                    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val widthPixels = displayMetrics.widthPixels
                    val heightPixels = displayMetrics.heightPixels
                    // "N/A" stays in place if the package lookup throws or returns a null
                    // versionName.
                    var versionName = "N/A"
                    try {
                        val packageVersion = activity.packageManager.getPackageInfo(
                            activity.packageName, 0
                        ).versionName
                        if (packageVersion != null) {
                            versionName = packageVersion
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                    val sb = StringBuilder()
                    val rating = activity.rating
                    // A rating of 0 counts as no rating and is left out. Otherwise it goes on the
                    // body's first line, so rating 4 gives "4\n<message>\n• A\n\nApp Version : …".
                    if (rating != 0) {
                        sb.append("$rating\n")
                    }
                    sb.append(message)
                    sb.append(joinedReasons)
                    sb.append(("\n\nApp Version : " + versionName))
                    sb.append("\nDevice : $str")
                    sb.append("\nAndroid Version : $str2")
                    sb.append("\nResolution : ${widthPixels}x$heightPixels")
                    val string = sb.toString()
                    try {
                        // The thanks toast is shown before any mail handler is resolved.
                        Toast.makeText(
                            activity, activity.getString(R.string.feedback_thanks), 0
                        ).show()
                        val subject = activity.getString(R.string.app_name) + " Feedback"
                        val intent2 = Intent("android.intent.action.SEND")
                        intent2.type = "message/rfc822"
                        intent2.putExtra("android.intent.extra.EMAIL", arrayOf("feedback@gallery.example"))
                        intent2.putExtra("android.intent.extra.SUBJECT", subject)
                        intent2.putExtra("android.intent.extra.TEXT", string)
                        // This is a copy, so restricting it to one package leaves intent2
                        // unrestricted for the fallback below.
                        val intent3 = Intent(intent2)
                        intent3.setPackage("com.google.android.gm")
                        // Prefer Gmail, then any mail app
                        if (intent3.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(
                                Intent.createChooser(
                                    intent3, "Send Feedback via Gmail"
                                )
                            )
                        } else if (intent2.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(Intent.createChooser(intent2, "Send Feedback"))
                        } else {
                            Toast.makeText(
                                activity, activity.getString(R.string.no_mail_app), 0
                            ).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(
                            activity, activity.getString(R.string.no_mail_app), 0
                        ).show()
                    }
                    // This runs after every send attempt, whether or not a mail app opened, so a
                    // valid submission always clears the text and closes the screen.
                    val text = activity.binding.editText.text
                    if (text != null) {
                        text.clear()
                    }
                    activity.finish()
                }
            }
        }
    }
}
