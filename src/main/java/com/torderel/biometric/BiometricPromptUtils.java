/*
 * Builds androidx BiometricPrompt objects. createBiometricPrompt wires three caller lambdas to the
 * authentication callbacks and runs them on the activity's main executor. createPromptInfo turns
 * four strings into a PromptInfo and skips the blank ones. Each parameter that must be non-null is
 * checked through Kotlin Intrinsics before use.
 */
package com.torderel.biometric;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class BiometricPromptUtils {

    public static final BiometricPromptUtils INSTANCE = new BiometricPromptUtils();

    public BiometricPromptUtils() {
    }

    public final BiometricPrompt createBiometricPrompt(AppCompatActivity activity, Function1 processSuccess, Function0 processFailed, Function2 processError) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(processSuccess, "processSuccess");
        Intrinsics.checkNotNullParameter(processFailed, "processFailed");
        Intrinsics.checkNotNullParameter(processError, "processError");


        // The main executor makes all three lambdas run on the main thread, so they may touch the
        // activity's views.
        final Executor executor = ContextCompat.getMainExecutor(activity);

        final BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {
            // Errors such as a user cancel or a lockout end the prompt; the code and message go to
            // processError unchanged.
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                Intrinsics.checkNotNullParameter(errString, "errString");
                super.onAuthenticationError(errorCode, errString);
                processError.invoke(errorCode, errString);
            }

            // Called when a biometric is read but not recognised; the prompt stays open, so
            // processFailed can run several times before a success or an error.
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                processFailed.invoke();
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                Intrinsics.checkNotNullParameter(result, "result");
                super.onAuthenticationSucceeded(result);
                processSuccess.invoke(result);
            }

        };

        return new BiometricPrompt(activity, executor, callback);
    }

    /**
     * androidx build() throws IllegalArgumentException when the title is unset. It also throws
     * when the negative button text is unset, because this builder never allows a
     * device-credential authenticator. A blank title or blank negative text therefore fails at
     * build().
     */
    public final BiometricPrompt.PromptInfo createPromptInfo(String title, String subtitle, String description, String negativeButtonText) {

        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();

        // blank values leave the corresponding field unset
        boolean isEmpty = title == null || StringsKt.isBlank(title);

        if (!isEmpty) {
            Intrinsics.checkNotNull(title);

            builder.setTitle(title);
        }

        isEmpty = subtitle == null || StringsKt.isBlank(subtitle);

        if (!isEmpty) {

            Intrinsics.checkNotNull(subtitle);

            builder.setSubtitle(subtitle);
        }

        isEmpty = description == null || StringsKt.isBlank(description);

        if (!isEmpty) {

            Intrinsics.checkNotNull(description);

            builder.setDescription(description);
        }

        // Asks the system to wait for explicit user confirmation after a passive biometric, such
        // as a face, is recognised.
        builder.setConfirmationRequired(true);

        isEmpty = negativeButtonText == null || StringsKt.isBlank(negativeButtonText);

        if (!isEmpty) {

            Intrinsics.checkNotNull(negativeButtonText);

            builder.setNegativeButtonText(negativeButtonText);

        }

        BiometricPrompt.PromptInfo promptInfo = builder.build();
        Intrinsics.checkNotNullExpressionValue(promptInfo, "Builder().apply {\n      …      }\n        }.build()");

        return promptInfo;
    }

}
