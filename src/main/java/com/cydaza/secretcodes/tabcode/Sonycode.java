/*
 * Loads one tab's codes into a list and turns a tap into a dialer launch. During view creation,
 * Databasehelper.getCodes is called with this fragment's key and the result is bound through
 * CodeListAdapter. A tap copies the row's code to the clipboard, shows a toast asking the user to
 * paste it, and opens the dialer with no number.
 */
package com.cydaza.secretcodes.tabcode;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydaza.secretcodes.CodeListAdapter;
import com.cydaza.secretcodes.CodeListItems;
import com.cydaza.secretcodes.NewDatabase.Databasehelper;
import com.cydaza.secretcodes.R;

import java.util.List;

public class Sonycode extends Fragment {

    /**
     * Value handed to getCodes; it selects the codes shown here.
     */
    String Sony = "Sony";
        private ListView lvCode;
        Databasehelper mydbhelper;
        Context thiscontext;

        /**
         * Only calls the base class; the view setup is in onCreateView.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.manual_code_list,container,false);
        // A non-null container is needed, since its context feeds the adapter.
        thiscontext = container.getContext();

        lvCode = (ListView) view.findViewById(R.id.lv_code);

        mydbhelper = new Databasehelper(getActivity());
        // A new helper and query are created on every inflation, so the list reloads whenever the
        // view is rebuilt.
        List<CodeListItems> codeList = mydbhelper.getCodes(Sony);

        CodeListAdapter codeListAdapter = new CodeListAdapter(thiscontext, codeList);
        lvCode.setAdapter(codeListAdapter);

        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The code comes from the clicked row view, which must include a tv_code TextView.
                TextView tvcode = (TextView) view.findViewById(R.id.tv_code);

                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // On devices below API level 11 nothing is copied to the clipboard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    cm.setText(tvcode.getText());
                }
                Toast.makeText(getContext(), "Paste " + tvcode.getText().toString() + " for Dial Code..!", Toast.LENGTH_LONG).show();
                // ACTION_DIAL carries no number here, so the dialer opens blank for pasting.
                Intent intent = new Intent(Intent.ACTION_DIAL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            });
        return view;

    }
}
