/*
 * Builds the login and register consent line: the caller's prefix, then two tappable titles. Each
 * title opens RulerWebActivity with its own type.
 */
package com.obvara.buisness.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.obvara.buisness.ui.extension.RulerWebActivity;

/**
 * 用户协议 / 隐私政策 links under the login and register buttons.
 */
public class PrivacyPolicyUtil {

    /**
     * getAgreement type of each text, shown by RulerWebActivity.
     */
    public static final String TYPE_USER_AGREEMENT = "1";
    /**
     * Passed to RulerWebActivity when the 《隐私政策》 title is tapped.
     */
    public static final String TYPE_PRIVACY_POLICY = "2";

    /**
     * Shows prefix followed by 《用户协议》和《隐私政策》 in textView; tapping a title opens that text.
     */
    public static void setPrivacyPolicy(String prefix, Context context, TextView textView) {
        // For example, the prefix "登录即同意" ends up as "登录即同意《用户协议》和《隐私政策》".
        SpannableStringBuilder text = new SpannableStringBuilder(prefix);
        appendLink(text, context, "用户协议", TYPE_USER_AGREEMENT);
        text.append("和");
        appendLink(text, context, "隐私政策", TYPE_PRIVACY_POLICY);
        textView.setText(text);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void appendLink(SpannableStringBuilder text, final Context context, final String title, final String type) {
        // The span starts before "《" and ends after "》", so the brackets are tappable too.
        int start = text.length();
        text.append("《").append(title).append("》");
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RulerWebActivity.startActivity(context, title, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
