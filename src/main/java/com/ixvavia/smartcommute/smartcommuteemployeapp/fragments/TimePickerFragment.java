/*
 * Shows a 24-hour time picker preset to the current time. When the user confirms, the chosen time
 * is checked against a night window. A time outside the window gets a toast. A time inside it is
 * sent to the target fragment's onActivityResult as an "hour:minute" string with RESULT_OK.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment
        implements TimePickerDialog.OnTimeSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY gives 0–23, which matches the 24-hour mode requested by the final true
        // argument.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute,
                true);
    }

    /**
     * Called by TimePickerDialog when the user confirms; hourOfDay arrives in 0–23.
     */
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar datetime = Calendar.getInstance();

        datetime.set(Calendar.HOUR, hourOfDay);
        datetime.set(Calendar.MINUTE, minute);

        // No zero padding is applied, so 6:05 becomes "6:5" and 23:00 becomes "23:0".
        String selectedTime = hourOfDay + ":" + minute;
        // Rejects hours 7 through 19, and any minute after 6:00. So 6:00 and 20:00 are accepted,
        // while 6:01 and 19:59 are rejected.
        if ((hourOfDay < 20 && hourOfDay > 6) || (hourOfDay == 6 && minute > 0)) {
            Toast.makeText(getActivity(), "Time should be between 20:00 to 00:00 or 00:00 to 06:00", Toast.LENGTH_LONG).show();
        } else {
            // Needs a target fragment and request code set by the caller; the receiver reads the
            // time from the "selectedTime" extra.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra("selectedTime", selectedTime));
        }
    }
}
