package cm.logic.tool;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;

import androidx.annotation.StringRes;

import cm.lib.R;
import cm.lib.view.CMDialog;
import com.ZalneRix.UnityIdiom.databinding.DialogPolicyBinding;

/** The policy prompt of the splash (dialog_policy): the text with its links, agree and refuse. */
public class PolicyDialog extends CMDialog {

    public interface Callback2 {
        void onAgree();

        void onRefuse();
    }

    public PolicyDialog(Activity activity, SpannableString content, Callback2 callback) {
        this(activity, R.string.dialog_policy_title, content, callback);
    }

    protected PolicyDialog(Activity activity, @StringRes int title, SpannableString content, Callback2 callback) {
        super(activity);
        DialogPolicyBinding binding = DialogPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only the two buttons answer the prompt.
        setCancelable(false);
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        // Without LinkMovementMethod the links in the text would show but would not respond to
        // taps.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvAgree.setOnClickListener(v -> {
            // Dismissed before the callback, so the callback may open another dialog or finish the
            // activity.
            dismiss();
            callback.onAgree();
        });
        binding.tvRefuse.setOnClickListener(v -> {
            dismiss();
            callback.onRefuse();
        });
    }
}
