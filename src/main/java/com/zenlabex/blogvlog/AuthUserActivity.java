/*
 * Runs an e-mail sign-in and registration screen on FirebaseAuth, switching one container between
 * a "log" form and a "reg" form. onCreate wires the two buttons and an auth state listener, then
 * calls updateForm, which inflates the form, rebinds the input and hint fields and attaches live
 * validation. The next button re-reads the fields, colors each failing hint red, and calls signIn
 * or create only when every required check passes. While mode is "reg", the state listener hands a
 * non-null user to refreshUser. The mode string, the entered strings and currentUser are activity
 * state shared by the click handlers and the listeners.
 */
package com.zenlabex.blogvlog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.ui.AuthResultListener;
import app.ui.AuthSuccessListener;
import app.ui.RegisterResultListener;

public class AuthUserActivity extends AppCompatActivity {
    /**
     * These hold the last values read from the fields. Both the click handler and the text
     * watchers overwrite them, and switching forms does not clear them.
     */
    public String name;
    public String email;
    public String password;
    /**
     * Holds one inflated form at a time, because updateForm empties it before adding the next one.
     */
    public FrameLayout container;
    public LayoutInflater inflater;
    public FirebaseAuth auth;
    public FirebaseUser currentUser;
    public View loadingView;
    public TextView titleView;
    public Button nextButton;
    public Button reverseButton;
    /**
     * These are first looked up in the activity layout in onCreate, then replaced by the views of
     * each form that updateForm inflates. The handlers read these fields at call time, so they act
     * on the latest form.
     */
    public View nameFrame;
    public EditText nameField;
    public EditText emailField;
    public EditText passwordField;
    public TextView nameHint;
    public TextView emailHint;
    public TextView passwordHint;
    /**
     * Only "log" and "reg" are handled; for any other value the switches in the click handlers and
     * in updateForm do nothing.
     */
    public String mode = "log";
    /**
     * These are inclusive minimum lengths, used by both the click checks and the text watchers.
     * For example, a 7-character password fails and an 8-character one passes.
     */
    public int minNameLength = 5;
    public int minPasswordLength = 8;
    public int minEmailLength = 5;
    /**
     * Kept in a field so that onDestroy can remove the same instance that onCreate added.
     */
    private FirebaseAuth.a_2 stateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_user);
        inflater = getLayoutInflater();
        SharedPreferences sharedPreferences = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        container = findViewById(R.id.containerFrame);
        loadingView = findViewById(R.id.loading);
        titleView = findViewById(R.id.title);
        nextButton = findViewById(R.id.nextB);
        reverseButton = findViewById(R.id.reverseB);
        nameFrame = findViewById(R.id.nameFrame);
        nameField = findViewById(R.id.nameET);
        emailField = findViewById(R.id.emailET);
        passwordField = findViewById(R.id.passwordET);
        nameHint = findViewById(R.id.nameHintTV);
        emailHint = findViewById(R.id.emailHintTV);
        passwordHint = findViewById(R.id.passwordHintTV);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mode) {
                    case "log":
                        // The text is re-read here instead of relying on the watcher-updated
                        // strings, so the checks run on the current contents of the fields.
                        email = emailField.getText().toString();
                        password = passwordField.getText().toString();
                        name = nameField.getText().toString();
                        boolean emailChecked = false;
                        boolean passwordChecked = false;
                        if (!TextUtils.isEmpty(email) && email.length() >= minEmailLength && email.contains("@") && email.contains(".")) {
                            emailChecked = true;
                        }
                        if (!TextUtils.isEmpty(password) && password.length() >= minPasswordLength) {
                            passwordChecked = true;
                        }
                        // Failing fields get an opaque red hint color (ARGB 0xffff0000). Passing
                        // fields keep the color their watcher last set, and nothing is sent unless
                        // both checks pass.
                        if (!emailChecked || !passwordChecked) {
                            if (!emailChecked) {
                                emailHint.setHintTextColor(0xffff0000);
                            }
                            if (!passwordChecked) {
                                passwordHint.setHintTextColor(0xffff0000);
                            }
                        } else {
                            signIn(email, password);
                        }
                        break;
                    case "reg":
                        email = emailField.getText().toString();
                        password = passwordField.getText().toString();
                        name = nameField.getText().toString();
                        boolean nameChecked1 = false;
                        boolean emailChecked1 = false;
                        boolean passwordChecked1 = false;
                        // Registration adds a name check of at least minNameLength characters; the
                        // e-mail and password rules are the same as in the sign-in branch.
                        if (!TextUtils.isEmpty(name) && name.length() >= minNameLength) {
                            nameChecked1 = true;
                        }
                        if (!TextUtils.isEmpty(email) && email.length() >= minEmailLength && email.contains("@") && email.contains(".")) {
                            emailChecked1 = true;
                        }
                        if (!TextUtils.isEmpty(password) && password.length() >= minPasswordLength) {
                            passwordChecked1 = true;
                        }
                        if (!nameChecked1 || !emailChecked1 || !passwordChecked1) {
                            if (!nameChecked1) {
                                nameHint.setHintTextColor(0xffff0000);
                            }
                            if (!emailChecked1) {
                                emailHint.setHintTextColor(0xffff0000);
                            }
                            if (!passwordChecked1) {
                                passwordHint.setHintTextColor(0xffff0000);
                            }
                        } else {
                            // The name is checked but not passed on; only the e-mail and password
                            // reach create.
                            create(email, password);
                        }
                        break;
                }
            }
        });
        reverseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the mode and rebuilds the form. The input views are replaced, so text
                // typed into the old views does not appear in the new ones.
                switch (mode) {
                    case "log":
                        mode = "reg";
                        break;
                    case "reg":
                        mode = "log";
                        break;
                }
                updateForm();
            }
        });
        auth = FirebaseAuth.getInstance();
        // Tracks the signed-in user; in registration mode a new user is refreshed
        stateListener = new FirebaseAuth.a_2() {
            @Override
            public void a(FirebaseAuth firebaseAuth) {
                // Overwrites currentUser on every callback, including with null.
                currentUser = firebaseAuth.f;
                if (currentUser != null) {
                    // In "log" mode a present user triggers nothing here; the sign-in result goes
                    // to the listener attached in signIn.
                    if (mode.equals("reg")) {
                        refreshUser(AuthUserActivity.this);
                    }
                }
            }
        };
        // The matching removal from the same collection is in onDestroy.
        auth.d.add(stateListener);
        auth.n_2.execute(new com.google.firebase.auth.a_2(auth, stateListener));
        // Must run after the buttons, title and container are bound, because it sets their texts
        // and fills the container.
        updateForm();
    }

    @Override
    protected void onDestroy() {
        if (auth != null && stateListener != null) {
            auth.d.remove(stateListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch-down on the window clears focus from a focused EditText and hides the soft
        // keyboard. The event is still passed on, so the touched view receives it as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                v.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void updateForm() {
        // Emptying the container first leaves only the newly built form and its watchers attached.
        // Each call builds fresh views, so every mode change also resets the form.
        container.removeAllViews();
        View view = inflater.inflate(R.layout.user_login, null);
        nameFrame = view.findViewById(R.id.nameFrame);
        nameField = view.findViewById(R.id.nameET);
        emailField = view.findViewById(R.id.emailET);
        passwordField = view.findViewById(R.id.passwordET);
        nameHint = view.findViewById(R.id.nameHintTV);
        emailHint = view.findViewById(R.id.emailHintTV);
        passwordHint = view.findViewById(R.id.passwordHintTV);
        container.addView(view);
        // The watchers give live feedback only. Each updates its shared string and switches its
        // hint between color_text_extra and red, using the same rules as the next button, so an
        // emptied field turns red again.
        nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                name = nameField.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    if (name.length() >= minNameLength) {
                        nameHint.setHintTextColor(getResources().getColor(R.color.color_text_extra));
                    } else nameHint.setHintTextColor(0xffff0000);
                } else nameHint.setHintTextColor(0xffff0000);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                email = emailField.getText().toString();
                if (!TextUtils.isEmpty(email)) {
                    if (emailField.getText().length() >= minEmailLength && email.contains("@") && email.contains(".")) {
                        emailHint.setHintTextColor(getResources().getColor(R.color.color_text_extra));
                    } else emailHint.setHintTextColor(0xffff0000);
                } else emailHint.setHintTextColor(0xffff0000);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = passwordField.getText().toString();
                if (!TextUtils.isEmpty(password)) {
                    if (passwordField.getText().length() >= minPasswordLength) {
                        passwordHint.setHintTextColor(getResources().getColor(R.color.color_text_extra));
                    } else passwordHint.setHintTextColor(0xffff0000);
                } else passwordHint.setHintTextColor(0xffff0000);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Applies the texts for the current mode. In "log" mode the name row stays in the layout
        // but is GONE.
        switch (mode) {
            case "log":
                titleView.setText(R.string.authorization);
                nextButton.setText(R.string.enter);
                reverseButton.setText(R.string.registration);
                nameFrame.setVisibility(View.GONE);
                break;
            case "reg":
                titleView.setText(R.string.registration);
                nextButton.setText(R.string.register);
                reverseButton.setText(R.string.enter);
                nameFrame.setVisibility(View.VISIBLE);
                break;
        }
        // Fades the whole container from fully transparent to opaque over 1000 ms each time the
        // form is rebuilt.
        Animation appear = new AlphaAnimation(0, 1);
        appear.setDuration(1000);
        container.startAnimation(appear);
    }

    /**
     * Shows the loading view before starting the request. Sign-in returns the account to the
     * caller; registration goes on to the e-mail verification.
     */
    private void signIn(String email, String password) {
        loadingView.setVisibility(View.VISIBLE);
        FirebaseAuth firebaseAuth = auth;
        // Passing this activity scopes the completion listener to the activity's lifecycle, as the
        // Tasks API does for activity-scoped listeners.
        firebaseAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, new AuthSuccessListener(this));
    }


    /**
     * Shows the loading view and starts account creation, with the result going to
     * AuthResultListener. Separately, once the state listener sees a non-null user while mode is
     * "reg", refreshUser runs.
     */
    private void create(String email, String password) {
        loadingView.setVisibility(View.VISIBLE);
        FirebaseAuth firebaseAuth = auth;
        firebaseAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(this, new AuthResultListener(this));
    }

    /**
     * Reads currentUser with no null check, so callers must make sure a user is set. The state
     * listener calls this only after checking for non-null. Sends the verification e-mail, then
     * returns the new account to the caller.
     */
    public static void refreshUser(AuthUserActivity activity) {
        FirebaseUser user = activity.currentUser;
        // Unlike in signIn and create, this completion listener is added without an activity
        // scope.
        user.sendEmailVerification().addOnCompleteListener(new RegisterResultListener(activity));
    }
}
