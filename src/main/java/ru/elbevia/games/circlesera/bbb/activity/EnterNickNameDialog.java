/*
 * Builds the nickname prompt as a plain AlertDialog holding a label and a one-line text field that
 * is pre-filled with the given nickname. The caller supplies the Apply and Cancel listeners. Those
 * listeners read the typed text back through getValue, with the dialog passed to them as their
 * DialogInterface. Showing the dialog also asks the window to keep the soft keyboard visible.
 */
package ru.elbevia.games.circlesera.bbb.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.elbevia.games.circlesera.bbb.R;

public class EnterNickNameDialog extends AlertDialog {
    private Context context;
    private EditText editText;

    public EnterNickNameDialog(Context context, String nickname,
                               DialogInterface.OnClickListener ok,
                               DialogInterface.OnClickListener cancel) {
        super(context);

        this.context = context;

        LinearLayout linearLayout = new LinearLayout(context);
        // The padding is in raw pixels, so on dense screens the margins look smaller.
        linearLayout.setPadding(33, 11, 33, 11);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        editText = new EditText(context);
        // One line stops Enter from adding line breaks, so the value stays a single-line nickname.
        editText.setSingleLine();
        editText.setText(nickname);

        TextView nicknameLabel = new TextView(context);
        nicknameLabel.setText(R.string.labelNickname);


        TextView keyboardLabel = new TextView(context);
        keyboardLabel.setText(R.string.labelCallKeyboard);
        keyboardLabel.setTextColor(Color.RED);
        keyboardLabel.setTextSize(10);
        keyboardLabel.setGravity(Gravity.CENTER);

        linearLayout.addView(nicknameLabel);
        linearLayout.addView(editText);

        setView(linearLayout);

        // The first and second buttons act as Apply and Cancel; a listener may be null, in which
        // case the button just dismisses the dialog.
        setButton(context.getResources().getText(R.string.buttonApply), ok);
        setButton2(context.getResources().getText(R.string.buttonCancel), cancel);

        setTitle(R.string.titleEnterNickname);
        setIcon(R.drawable.icon);
    }

    @Override
    public void show() {
        super.show();
        // The soft-input mode is set after the window has been shown, so the keyboard request
        // reaches the live window.
        showKeyboard();
    }

    public void showKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public String getValue() {
        // Returns whatever is currently typed, including an empty string and any spaces; length
        // checks are left to the caller.
        return editText.getText().toString();
    }
}
