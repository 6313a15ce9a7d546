/*
 * Shows and edits the signed-in user's profile. onCreate gives a ProfileViewModel this activity as
 * its ProfileView and wires the toolbar logout, password change, save, gender boxes and account
 * deletion. It then fills the fields from the user held in DataManager. Save passes the trimmed
 * fields to the view model, which reports back through the ProfileView methods at the end:
 * progress, success, failure and per-field errors. While started, a local broadcast receiver
 * reloads the prefix list and the fields. Both logout and deletion clear the session with
 * DataManager.logout and open AccessActivity.
 */
package net.jalrezo.users.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.login.LoginManager;

import java.util.Arrays;

import net.jalrezo.users.R;
import net.jalrezo.users.databinding.ActivityProfileBinding;
import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.managers.NetworkManager;
import net.jalrezo.users.models.Prefix;
import net.jalrezo.users.models.User;
import net.jalrezo.users.services.UserService;
import net.jalrezo.users.ui.interfaces.ProfileView;
import net.jalrezo.users.ui.viewmodels.ProfileViewModel;
import net.jalrezo.users.utils.PCTUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ProfileActivity  extends AppCompatActivity implements ProfileView {
    /**
     * Created in onCreate with this activity as its view; its results come back through the
     * ProfileView methods below.
     */
    private ProfileViewModel viewModel = null;
    /**
     * Set in onCreate; the view callbacks and the receiver use it, so they depend on onCreate
     * having run.
     */
    ActivityProfileBinding binding = null;

    public static void start(Context context){
        Intent intent = new Intent(context, ProfileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);

        viewModel = new ProfileViewModel(this);
        viewModel.preselectPrefix();
        // The view model hands its adapter back through setupAdapter below, which also routes
        // spinner selections into the view model.
        viewModel.setupPrefixAdapter(this);

        Toolbar toolbar = binding.toolbar;
        toolbar.inflateMenu(R.menu.menu_profile);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        toolbar.setTitle(R.string.title_profile);

        // Returns true only for logout; any other item returns false and is left unhandled here.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_logout) {
                showLogoutAlert();
            }else {
                return false;
            }
            return true;
        });

        binding.profile.btnUpdatePassword.setOnClickListener(v -> PasswordActivity.start(ProfileActivity.this));

        // All six labels are hidden first; the view model's error callbacks show again only those
        // that still fail.
        binding.profile.btnSave.setOnClickListener(v -> {
            binding.profile.txtErrorName.setVisibility(LinearLayout.GONE);
            binding.profile.txtErrorLastname.setVisibility(LinearLayout.GONE);
            binding.profile.txtErrorPassport.setVisibility(LinearLayout.GONE);
            binding.profile.txtErrorBirthday.setVisibility(LinearLayout.GONE);
            binding.profile.txtErrorPhone.setVisibility(LinearLayout.GONE);
            binding.profile.txtErrorGender.setVisibility(LinearLayout.GONE);

            PCTUtils.dismissKeyboard(ProfileActivity.this, Arrays.asList(binding.profile.editTextPhone, binding.profile.editTextBirthday, binding.profile.editTextLastName, binding.profile.editTextName, binding.profile.editTextPassport));

            String name = binding.profile.editTextName.getText().toString().trim();
            String lastName = binding.profile.editTextLastName.getText().toString().trim();
            String passport = binding.profile.editTextPassport.getText().toString().trim();
            String birthday = binding.profile.editTextBirthday.getText().toString().trim();
            String phone = binding.profile.editTextPhone.getText().toString().trim();
            // Male gives 1, female gives 0, and with neither box checked the view model gets null.
            Integer gender = binding.profile.checkBoxMale.isChecked() ? Integer.valueOf(1) : (binding.profile.checkBoxFemale.isChecked() ? 0 : null);

            viewModel.updateUser(name, lastName, passport, birthday, gender, phone);
        });

        // Together with the next listener this keeps the boxes exclusive. Unchecking female checks
        // male, whose listener then sets female to false. Female is already false, so no further
        // change event fires and the pair settles.
        binding.profile.checkBoxFemale.setOnCheckedChangeListener((compoundButton, isChecked) -> binding.profile.checkBoxMale.setChecked(!isChecked));

        binding.profile.checkBoxMale.setOnCheckedChangeListener((compoundButton, isChecked) -> binding.profile.checkBoxFemale.setChecked(!isChecked));

        // Runs after the listeners are set, so the gender setChecked calls inside go through them
        // too.
        fillUserProfile();

        binding.profile.btnDelete.setOnClickListener(v -> deleteUser());
    }

    /**
     * Reruns the same three steps as onCreate, so prefixes and fields are refreshed whenever the
     * prefixes broadcast arrives.
     */
    private final BroadcastReceiver profileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            preselectPrefix();
            setupPrefixAdapter();
            fillUserProfile();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so a broadcast sent while the screen is
        // stopped is not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(profileReceiver, new IntentFilter(PCTUtils.BROADCAST_PREFIXES));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(profileReceiver);
    }

    private void preselectPrefix(){
        viewModel.preselectPrefix();
    }

    private void setupPrefixAdapter(){
        viewModel.setupPrefixAdapter(this);
    }

    /**
     * Finds the spinner position for the user's prefix. With a user prefix and a loaded list, the
     * position is the index of the last entry with the same id, or 0 if none matches. With a user
     * prefix but no list it is -1. With no user prefix it is the list's Andorra index, and it
     * stays 0 when there is no list. Only positive positions are applied, so a match at index 0 or
     * -1 leaves the spinner and the view model unchanged.
     */
    private void fillUserProfile() {
        int position = 0;
        Prefix prefix = DataManager.getInstance().getUser().getUser().getProfile().getPrefix();
        if(prefix != null){
            if(DataManager.getInstance().getPrefixes() != null){
                int size = DataManager.getInstance().getPrefixesSize();
                for (int i = 0; i < size; i++) {
                    Prefix current = DataManager.getInstance().getPrefix(i);
                    if(current.getId().equals(prefix.getId())){
                        position = i;
                    }
                }
            }else{
                position = -1;
            }
        } else if (DataManager.getInstance().getPrefixes() != null) {
            position = DataManager.getInstance().getPrefixes().getAndorraIndex();
        }

        if (position > 0) {
            viewModel.setSelectedPrefix(position);
            binding.profile.spinner.setSelection(position);
        }

        binding.profile.editTextEmail.setText(DataManager.getInstance().getUser().getUser().getEmail());
        binding.profile.editTextName.setText(DataManager.getInstance().getUser().getUser().getProfile().getName());
        binding.profile.editTextLastName.setText(DataManager.getInstance().getUser().getUser().getProfile().getLastName());
        binding.profile.editTextPhone.setText(DataManager.getInstance().getUser().getUser().getProfile().getPhone());
        binding.profile.editTextPassport.setText(DataManager.getInstance().getUser().getUser().getProfile().getPassport());
        String birthday = DataManager.getInstance().getUser().getUser().getProfile().getBirthday();
        // A null birthday leaves the field as it is rather than clearing it.
        if(birthday != null){
            binding.profile.editTextBirthday.setText(birthday);
        }
        String gender = DataManager.getInstance().getUser().getUser().getProfile().getGender();
        if(gender != null) {

            // Only "H" and "M" set the boxes; any other value leaves them as they are.
            if (gender.contentEquals("H")) {
                binding.profile.checkBoxMale.setChecked(true);
                binding.profile.checkBoxFemale.setChecked(false);
            } else if (gender.contentEquals("M")) {
                binding.profile.checkBoxFemale.setChecked(true);
                binding.profile.checkBoxMale.setChecked(false);
            }
        }
    }

    /**
     * Asks for the password in a dialog that back and outside taps cannot close; the positive
     * button is labelled cancel and the negative one delete.
     */
    private void deleteUser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        EditText input = new EditText(this);
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 20 dp turned into pixels, e.g. 40 px at density 2.0, for the side margins of the
        // password field.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        params.setMarginStart(px);
        params.setMarginEnd(px);
        input.setLayoutParams(params);

        builder.setView(input);
        builder.setMessage(getResources().getString(R.string.delete_message));
        builder.setTitle(getResources().getString(R.string.attention));
        builder.setCancelable(false);

        builder.setPositiveButton(getResources().getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.cancel());
        builder.setNegativeButton(getResources().getString(R.string.delete), (dialogInterface, i) -> {

            // Sends the user id as a string and the trimmed password typed in the dialog.
            Call<Void> call = NetworkManager.getRetrofit().create(UserService.class).delete(DataManager.getInstance().getUser().getUser().getId().toString(), input.getText().toString().trim());
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Only 400 and 200 are handled: 400 shows the wrong-password banner, 200
                    // clears the session and opens the access screen, and any other code shows
                    // nothing.
                    if(response.code() == 400){
                        PCTUtils.showFailureBanner(ProfileActivity.this, binding.container, ProfileActivity.this.getString(R.string.error_password_delete), null, null);
                    } else if(response.code() == 200) {
                        DataManager.getInstance().logout(ProfileActivity.this);
                        AccessActivity.start(ProfileActivity.this);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Timber.e(t);
                    PCTUtils.showFailureBanner(ProfileActivity.this, binding.container, ProfileActivity.this.getString(R.string.error_network_delete), null, null);
                }
            });
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showLogoutAlert() {
        // Logout also signs out of Facebook login before clearing the session; "no" only closes
        // the dialog.
        new AlertDialog.Builder(ProfileActivity.this)
                .setTitle(R.string.attention)
                .setMessage(R.string.message_logout)
                .setNegativeButton(R.string.logout, (dialog, whichButton) -> {
                    //User want to logout
                    LoginManager.getInstance().logOut();
                    DataManager.getInstance().logout(ProfileActivity.this);
                    AccessActivity.start(ProfileActivity.this);
                })
                .setPositiveButton(R.string.no, (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void showProgress() {
        binding.profile.progressBar.setVisibility(ProgressBar.VISIBLE);
    }

    @Override
    public void successAction(User user) {
        // The returned user is stored in DataManager, so later calls to fillUserProfile show the
        // saved values.
        binding.profile.progressBar.setVisibility(ProgressBar.INVISIBLE);
        DataManager.getInstance().setUser(ProfileActivity.this, user);
        PCTUtils.showSuccessBanner(ProfileActivity.this, binding.container, getString(R.string.save_profile), null, null);
    }

    @Override
    public void failureAction(int error) {
        binding.profile.progressBar.setVisibility(ProgressBar.INVISIBLE);
        // error is a string resource id.
        PCTUtils.showFailureBanner(ProfileActivity.this, binding.container,  getString(error), null, null);
    }

    @Override
    public void showNameError() {
        binding.profile.txtErrorName.setVisibility(LinearLayout.VISIBLE);
    }

    @Override
    public void showLastNameError() {
        binding.profile.txtErrorLastname.setVisibility(LinearLayout.VISIBLE);
    }

    @Override
    public void showPassportError() {
        binding.profile.txtErrorPassport.setVisibility(LinearLayout.VISIBLE);
    }

    @Override
    public void showBirthdayError(int error) {
        // Unlike the other field errors, which only show the label with its layout text, this one
        // also sets its text from the given resource id.
        binding.profile.txtErrorBirthday.setVisibility(LinearLayout.VISIBLE);
        binding.profile.txtErrorBirthday.setText(error);
    }

    @Override
    public void showPhoneError() {
        binding.profile.txtErrorPhone.setVisibility(LinearLayout.VISIBLE);
    }

    @Override
    public void showGenderError() {
        binding.profile.txtErrorGender.setVisibility(LinearLayout.VISIBLE);
    }

    @Override
    public void setupAdapter(ArrayAdapter<String> adapter) {
        // Each selection is stored in the view model, which the save flow reads.
        binding.profile.spinner.setAdapter(adapter);
        binding.profile.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                viewModel.setSelectedPrefix(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }
}
