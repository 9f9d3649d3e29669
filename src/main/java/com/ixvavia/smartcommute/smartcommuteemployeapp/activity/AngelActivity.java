/*
 * Shows the user's saved safe-drop contacts and lets them replace them with up to three numbers
 * picked from the phone's contacts. On start, saved "name:number" entries are read from
 * SessionManager to choose between a read-only view (button "CHANGE") and an edit view (button
 * "SAVE"), and the device contacts are loaded in the background once contact permissions are
 * granted. The adapter always draws from the name1/phno1 field pair, so the search box, the mode
 * switch and the contact loader change what is shown by reassigning those fields and refreshing.
 * Tapping checkboxes adds or removes entries in GSafeDropList, which SAVE writes back to
 * SessionManager.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.CustomProgresBar;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AngelActivity extends AppBaseActivity implements AdapterView.OnItemClickListener {
    public static ArrayList<String> contactArray = new ArrayList<String>();
    public static ArrayList<String> contactArrayName = new ArrayList<String>();
    ListView lv;
    EditText edsrch;
    MyAdapter ma;

    TextView tvcontact;
    TextView textView2;
    public Button btnAction = null;
    public String btnActionTxt="CHANGE";
    /**
     * Rows currently shown by the adapter, kept index-aligned with phno1; these are reassigned
     * rather than copied, so they may point at the same lists as Allname1/Allphno1.
     */
    List<String> name1 = new ArrayList<String>();
    List<String> phno1 = new ArrayList<String>();
    /**
     * Numbers of the contacts currently selected; any row whose number equals one of these is
     * drawn checked.
     */
    List<String> safephno = new ArrayList<String>();
    /**
     * Every contact loaded from the device, index-aligned with Allphno1, and the source for
     * searches and the edit view.
     */
    List<String> Allname1 = new ArrayList<String>();
    List<String> Allphno1 = new ArrayList<String>();
    /**
     * Normalised numbers already loaded, so that a number found on several contact rows is listed
     * only once.
     */
    Set<String> mobileNoSet = new LinkedHashSet<String>();



    /**
     * Static fields, so their values are shared by every instance of this activity;
     * checkedcontacts is reset in onCreate.
     */
    public static StringBuilder checkedcontacts = new StringBuilder();
    public static int allselect = 0;
    public static int IAMSP = 0;


    /**
     * Selected entries in the same "name:number" form used by SessionManager; its size is the
     * selection count used to enforce the limit of three.
     */
    ArrayList<String> GSafeDropList = new ArrayList<String>();
    public int TotalSafeDropSelected=0;
    public boolean ListInitialized=false;

    /**
     * Reloads the saved list from SessionManager into GSafeDropList, safephno and the visible
     * name1/phno1 pair, so the list then shows only saved contacts. It returns true only if at
     * least one entry split into two or more parts; an entry with no colon is skipped, and for
     * "a:b:c" only "a" and "b" are used.
     */
    private boolean getSafeDropList() {
        List<String> Sphno = new ArrayList<String>();
        ArrayList<String> SafeDropList = SessionManager.getInstance().getSafeDropList();
        GSafeDropList = new ArrayList<String>();
        safephno = new ArrayList<String>();
        if(SafeDropList.size()>0)
            GSafeDropList.addAll(SafeDropList);

        name1 = new ArrayList<String>();
        phno1 = new ArrayList<String>();
        if(SafeDropList.size()>0){
            // Each saved entry is stored as "name:number"
            for(int i = 0; i< SafeDropList.size(); i++){
                String [] SafeDropListItem = SafeDropList.get(i).split(":");
                if (SafeDropListItem.length > 1) {
                    name1.add(SafeDropListItem[0]);
                    phno1.add(SafeDropListItem[1]);
                    safephno.add(SafeDropListItem[1]);
                }
            }


            if(name1.size() > 0)
                return true;
        }
        return false;
    }

    private CustomProgresBar customProgresBar=null;
    /**
     * Any failure while creating or showing the bar is only logged, so the caller carries on
     * without it.
     */
    private void setProressBar()
    {
        try {
            customProgresBar = new CustomProgresBar(AngelActivity.this);
            customProgresBar.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private void dismissProgressBar()
    {
        if (customProgresBar != null && customProgresBar.isShowing()) {
            customProgresBar.dismiss();
        }
    }

    /**
     * Wires the views and the search box, then calls getSafeDropList to pick the starting mode:
     * with saved contacts the list is read-only, otherwise it opens in SAVE mode with search
     * enabled. Contacts are loaded only after permission is confirmed, here or in
     * onRequestPermissionsResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_angels);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {

            lv = (ListView) findViewById(R.id.lvcontact);
            edsrch = (EditText) findViewById(R.id.edtsrch);
            tvcontact = (TextView) findViewById(R.id.tvnotfound);
            btnAction = (Button)findViewById(R.id.btnAction);
            textView2 = (TextView)findViewById(R.id.textView2);


            checkedcontacts = new StringBuilder();
            ma = new MyAdapter();
            lv.setAdapter(ma);
            lv.setOnItemClickListener(this);
            lv.setItemsCanFocus(false);

            lv.setTextFilterEnabled(true);
            edsrch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Rebuilds name1/phno1 from the full lists on every edit, using a case-insensitive
                // substring match on the name or the number; for example, "98" keeps every number
                // containing "98".
                @Override
                public void afterTextChanged(Editable s) {

                    String filtertext = edsrch.getText().toString().trim().toLowerCase();
                    if (!filtertext.equals("")) {
                        name1 = new ArrayList<String>();
                        phno1 = new ArrayList<String>();
                        for (int i = 0; i < Allname1.size(); i++) {
                            String nametext = Allname1.get(i).trim();
                            String mobtext = Allphno1.get(i).trim();
                            if (nametext.toLowerCase().trim().contains(filtertext)) {
                                name1.add(Allname1.get(i).trim());
                                phno1.add(Allphno1.get(i).trim());
                            } else if (mobtext.toLowerCase().trim().contains(filtertext)) {
                                name1.add(Allname1.get(i).trim());
                                phno1.add(Allphno1.get(i).trim());
                            } else {
                                // Already selected contacts stay visible while filtering
                                if (safephno.size() > 0) {
                                    for (int j = 0; j < safephno.size(); j++) {
                                        if (mobtext.equals(safephno.get(j))) {
                                            name1.add(Allname1.get(i).trim());
                                            phno1.add(Allphno1.get(i).trim());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty search points the visible lists straight back at the full
                        // lists, with no copy.
                        name1 = Allname1;
                        phno1 = Allphno1;
                    }

                    if (name1.size() > 0) {
                        lv.setVisibility(View.VISIBLE);
                        tvcontact.setVisibility(View.GONE);
                        // A new adapter is created rather than refreshed, so its check map starts
                        // empty and sized to the filtered list; row checks are then rebuilt from
                        // safephno in getView.
                        ma = new MyAdapter();
                        lv.setAdapter(ma);

                    } else {
                        tvcontact.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.INVISIBLE);
                        tvcontact.setText("No contacts found with provided search criteria. Please change the search criteria and try again.");
                    }
                }
            });


        }catch(Exception e){
            AlertDialogManager.showAlertDialogWithOk(this, "", "Component initialization failed");

        }


        btnActionTxt="CHANGE";
        // The button's current text decides the action: SAVE persists the selection and returns to
        // the read-only view, while CHANGE shows all contacts and enables search.
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(btnAction.getText().equals("SAVE")) {
                    setProressBar();
                    // The selection is stored first, so the getSafeDropList call below reads back
                    // exactly what was just saved.
                    SessionManager.getInstance().setSafeDropList(GSafeDropList);

                    edsrch.setText("");
                    btnAction.setText("CHANGE");
                    btnActionTxt="CHANGE";
                    edsrch.setEnabled(false);
                    textView2.setText("Currently selected contact for safe drop confirmation.");
                    if (getSafeDropList())
                        ma.notifyDataSetChanged();
                    else {
                        tvcontact.setVisibility(View.VISIBLE);
                        tvcontact.setText("No contact selected. Please click the 'CHANGE' button to set the angels.");
                        lv.setVisibility(View.INVISIBLE);
                    }

                    dismissProgressBar();
                    showAlertDialogWithOk("Emergency contacts has been saved.");
                }else if(btnAction.getText().equals("CHANGE")) {
                    lv.setVisibility(View.VISIBLE);
                    tvcontact.setVisibility(View.GONE);
                    // Switching to the full lists and notifying the existing adapter keeps its
                    // check map.
                    name1 = Allname1;
                    phno1 = Allphno1;
                    ma.notifyDataSetChanged();
                    btnAction.setText("SAVE");
                    btnActionTxt="SAVE";
                    edsrch.setEnabled(true);
                    textView2.setText("Please select up to 3 user from your contacts, who you would like to intimate your safe drop.");
                    if(name1.size() <= 0) {
                        tvcontact.setVisibility(View.VISIBLE);
                        tvcontact.setText("No contacts found in your SIM. Please click the 'BACK' icon on top to go back to Profile settings.");
                        lv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        try{
            if(getSafeDropList()) {
                ma.notifyDataSetChanged();
                btnAction.setText("CHANGE");
                btnActionTxt="CHANGE";
                ListInitialized=true;
                edsrch.setEnabled(false);
                textView2.setText("Currently selected angels for safe drop confirmation.");
            }else{
                btnAction.setText("SAVE");
                btnActionTxt="SAVE";
                edsrch.setEnabled(true);
                textView2.setText("Please select up to 3 angels from your contacts, who you would like to intimate your safe drop.");
            }

            // On Android M and later, contacts are read only when both contact permissions are
            // already granted; otherwise both are requested with PERMISSION_READ_STATE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED) {
                    new LoadContactsAsync().execute();
                } else {
                    requestPermissions(new String[]
                            {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, PERMISSION_READ_STATE);
                }
            } else {
                new LoadContactsAsync().execute();
            }
        }catch (Exception e){

        }


    }
    private static final int PERMISSION_READ_STATE=2457;

    /**
     * Updates only the adapter's check map for the row; the checkbox view and GSafeDropList change
     * only through onCheckedChanged.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ma.toggle(position);
    }



    /**
     * Adapter over the outer name1/phno1 fields; getCount and getView read those fields on each
     * call, so reassigning them and calling notifyDataSetChanged is enough to change the rows.
     */
    class MyAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {
        private final SparseBooleanArray mCheckStates;
        LayoutInflater mInflater;
        TextView tv, tv1;
        CheckBox cb;

        MyAdapter() {
            mCheckStates = new SparseBooleanArray(name1.size());
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return name1.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses a row view when one is given, then sets its check state from allselect and then
         * from safephno, so a saved or selected number stays checked after scrolling or filtering.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_contcat, null);

            }
            TextView tv = (TextView) convertView.findViewById(R.id.tv1contact);
            tv1 = (TextView) convertView.findViewById(R.id.tv2contact);
            cb = (CheckBox) convertView.findViewById(R.id.chk1contact);
            tv.setText("" + name1.get(position));
            tv1.setText("   " + phno1.get(position));
            // The row position is stored in the tag, and onCheckedChanged uses it to find the name
            // and number.
            cb.setTag(position);
            if (allselect == 1) {
                cb.setChecked(true);
                mCheckStates.put(position, true);
            } else {
                cb.setChecked(false);
            }
            if(safephno.size()>0){
                for (int j=0;j<safephno.size();j++) {
                    if (phno1.get(position).equals(safephno.get(j))) {
                            cb.setChecked(true);
                                mCheckStates.put(position, true);
                            break;

                    }
                }
            }
            // The listener is attached after the setChecked calls above, and onCheckedChanged
            // ignores changes that are not presses, so redrawing a row never edits the selection.
            cb.setOnCheckedChangeListener(this);
            return convertView;
        }

        public boolean isChecked(int position) {
            return mCheckStates.get(position, false);
        }

        /**
         * Unchecking is always stored, but checking is stored only while TotalSafeDropSelected is
         * below 3.
         */
        public void setChecked(int position, boolean isChecked) {
            if(isChecked && TotalSafeDropSelected<3)
                mCheckStates.put(position, isChecked);
            else if(!isChecked)
                mCheckStates.put(position, isChecked);
        }

        public void toggle(int position) {
            setChecked(position, !isChecked(position));
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // isPressed is true only for a change the user made by touch, which filters out the
            // setChecked calls in getView.
            if (buttonView.isPressed()) {
                String name=name1.get((int) buttonView.getTag());
                String phno=phno1.get((int) buttonView.getTag());

                if (isChecked && TotalSafeDropSelected <= 3) {
                    mCheckStates.put((Integer) buttonView.getTag(), isChecked);
                    buttonView.setChecked(true);
                    // A row with an empty name is checked visually but is not added to the saved
                    // list.
                    if(name!=null && !name.equalsIgnoreCase("")) {
                        GSafeDropList.add(name+":"+phno);
                        safephno.add(phno);
                    }
                } else if(!isChecked){
                    mCheckStates.delete((Integer) buttonView.getTag());
                    buttonView.setChecked(false);
                    GSafeDropList.remove(name+":"+phno);
                    safephno.remove(phno);
                    if(TotalSafeDropSelected > 0)
                        TotalSafeDropSelected = TotalSafeDropSelected-1;
                }else{
                    allselect = 0;
                    mCheckStates.delete((Integer) buttonView.getTag());
                    GSafeDropList.remove(name+":"+phno);
                    safephno.remove(phno);
                    buttonView.setChecked(false);

                }
                // At most 3 contacts may be selected
                if(getTotalSelected()>3) {
                    // Undoes the pick that was just added: with three contacts selected, a fourth
                    // tap makes the size 4, so that entry is removed and its box unchecked.
                    GSafeDropList.remove(name+":"+phno);
                    mCheckStates.delete((Integer) buttonView.getTag());
                    safephno.remove(phno);
                    buttonView.setChecked(false);
                }
            }
        }
    }
    /**
     * Counts the entries in GSafeDropList, so saved contacts loaded in getSafeDropList count
     * toward the limit.
     */
    private int getTotalSelected(){
        int SelectedCount=GSafeDropList.size();
        return SelectedCount;

    }


@Override
public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
    }
}

    /**
     * Only the first result, READ_CONTACTS from the request in onCreate, is checked before
     * contacts are loaded; on denial the list stays empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_READ_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new LoadContactsAsync().execute();
                }
                break;
        }

    }


    /**
     * Reads the phone contacts off the main thread into its own lists, and merges them into the
     * activity's lists only in onPostExecute on the UI thread, where the adapter reads them.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadContactsAsync extends AsyncTask<Void, Integer, Void> {

        ProgressDialog bar = null;
        List<String> loadedNames = new ArrayList<String>();
        List<String> loadedPhnos = new ArrayList<String>();
        boolean loadFailed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }



        @Override
        protected Void doInBackground(Void... voids) {
            try{
                ContentResolver cr=getContentResolver();
                String[] PROJECTION = new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,ContactsContract.CommonDataKinds.Phone.NUMBER};

                // Rows from the phone-number table come sorted by display name, so when a number
                // appears more than once, the first name in that order is the one kept.
                Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, "display_name ASC");
                try {
                while (cursor != null && cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    // Strips every non-digit, so "+91 12345-67890" becomes "911234567890"; only
                    // results that are exactly 10 digits, or longer and starting with 91, are
                    // kept.
                    number = number.replaceAll("\\D+","");
                    if(number.length()==10){
                        if(!mobileNoSet.contains(number)) {
                            mobileNoSet.add(number);
                            loadedNames.add(name);
                            loadedPhnos.add(number);
                        }
                    }else if(number.length()> 10){
                        // Numbers starting with the 91 country code keep their last 10 digits
                        String two = number.substring((number.length() - number.length()),(number.length()-(number.length()-2)));
                        // The substring expression simplifies to substring(0, 2), the first two
                        // digits; for "911234567890" this is "91", and the last ten digits
                        // "1234567890" are kept. Longer numbers with any other prefix are dropped.
                        if(two.equals("91")){
                            two = number.substring((number.length() - 10),number.length());
                            if(!mobileNoSet.contains(two)) {
                                mobileNoSet.add(two);
                                loadedNames.add(name);
                                loadedPhnos.add(two);
                            }
                        }
                    }


                }
                } finally {
                    if(cursor!=null){
                        cursor.close();
                    }
                }


            }catch(Exception ex){
                ex.printStackTrace();
                loadFailed = true;
            }

            return null;
        }

        /**
         * New contacts are appended to the full lists; they are shown at once only in SAVE mode,
         * while in CHANGE mode they appear when the user presses CHANGE.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                super.onPostExecute(aVoid);
                if(bar!=null){
                    bar.dismiss();
                    bar = null;
                }
                Allname1.addAll(loadedNames);
                Allphno1.addAll(loadedPhnos);
                if(btnActionTxt.equals("SAVE")) {
                    name1 = Allname1;
                    phno1 = Allphno1;
                    ma.notifyDataSetChanged();
                    ListInitialized = true;
                }
                // The failure alert appears after any contacts read before the error have been
                // merged.
                if(loadFailed)
                    AlertDialogManager.showAlertDialogWithOk(AngelActivity.this, "", "Contacts could not be loaded");
            } catch (Exception e) {

            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

    }

    /**
     * Shows a message in the app's custom dialog layout with only the OK button visible; an empty
     * or null message shows nothing.
     */
    public void showAlertDialogWithOk(String message){
        if (TextUtils.isEmpty(message)){
            return;
        }
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_b2c_dialog); // your custom view.

        // Back presses and outside taps cannot close the dialog, so the OK button is the only way
        // to dismiss it.
        dialog.setCancelable(false);

        TextView messageTextView = (TextView) dialog.findViewById(R.id.messageView);
        messageTextView.setText(message);
        Button buttonNo = (Button)dialog.findViewById(R.id.buttonNo);
        buttonNo.setVisibility(View.GONE);
        Button buttonYes = (Button)dialog.findViewById(R.id.buttonYes);
        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
