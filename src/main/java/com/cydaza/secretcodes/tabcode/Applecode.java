/*
 * Lists one tab of dial codes and helps the user dial a chosen one. When the view is built, the
 * codes are loaded through Databasehelper.getCodes with this fragment's key and bound to the list
 * through CodeListAdapter. Tapping a row copies that row's code text to the clipboard and shows a
 * hint toast. It then opens the phone dialer with no number, so the user pastes the code there.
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

public class Applecode extends Fragment {

    /**
     * Key handed to getCodes; it decides which rows this tab lists.
     */
    String Apple = "Apple";

        private ListView lvCode;
        Databasehelper mydbhelper;
        private static final String DB_NAME = "Hiddencode";
        Context thiscontext;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.manual_code_list, container, false);
        // Requires a non-null container, since getContext is called on it directly.
        thiscontext = container.getContext();

        mydbhelper = new Databasehelper(getActivity());
        // This runs on every view creation, so the list is reloaded each time the tab's view is
        // rebuilt.
        List<CodeListItems> codeList = mydbhelper.getCodes(Apple);

        lvCode = (ListView) view.findViewById(R.id.lv_code);
        CodeListAdapter codeListAdapter = new CodeListAdapter(thiscontext, codeList);
        lvCode.setAdapter(codeListAdapter);

        lvCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The code comes from the tapped row itself, so each row layout must hold a
                // TextView with id tv_code.
                TextView tvcode = (TextView) view.findViewById(R.id.tv_code);

                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The copy happens only on API level 11 or later; below that the toast and dialer
                // still run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    cm.setText(tvcode.getText());
                }

                Toast.makeText(getContext(), "Paste " + tvcode.getText().toString() + " for Dial Code..!", Toast.LENGTH_LONG).show();
                // ACTION_DIAL with no data opens an empty dialer, which is why the toast tells the
                // user to paste.
                Intent intent = new Intent(Intent.ACTION_DIAL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        return view;
    }
}
