/*
 * Shows a date picker that opens on today's date and sends the chosen date back to the fragment
 * that started it. It sends the date through that target fragment's onActivityResult instead of
 * returning it directly.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the current date as the default date in the picker
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		// Create a new instance of DatePickerDialog and return it
		return new DatePickerDialog(getActivity(), this, year, month, day);
	}

	/**
	 * The picker's month is zero-based, and Calendar uses the same scheme, so it is set unchanged.
	 * The date is formatted as dd/MM/yyyy and sent with RESULT_OK under the extra "selectedDate".
	 * A target fragment must have been set, because getTargetFragment is not checked for null.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, day);

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
		String currentDate = sdf.format(cal.getTime());

		getTargetFragment().onActivityResult(getTargetRequestCode(),
				Activity.RESULT_OK, new Intent().putExtra("selectedDate", currentDate));
	}
}
