/*
 * Binds saved location records to rows of a list view and lets each row be deleted, shared as a
 * map link, or shown on a map. The constructor opens the private "NewApp" database and creates the
 * AllFav_Locations table if it is missing, so the delete dialog can remove rows later. getView
 * fills each row and attaches click listeners that capture the row position. Each listener opens a
 * confirmation dialog built by one of the three private helpers. The "2d Map" choice passes
 * coordinates to the street view screen through shared preferences rather than intent extras, and
 * a successful delete restarts the saved-locations screen instead of updating this list in place.
 */
package com.dalrerel.freenearbyparking.placesaround.gpsroutehistory.govehiclepark;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class HistoryLocationsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing data for every row; getCount, getView and all click listeners index into it by
     * position.
     */
    ArrayList<HistoryDetailList> historyDetailLists;
    private SharedPreferences preferences;
    /**
     * Assigned only when the "2d Map" button is pressed.
     */
    private SharedPreferences.Editor editor;
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Kept as a field, so it is overwritten on each getView call and refers to the most recently
     * bound row.
     */
    private TextView TvPlaceName;

    public HistoryLocationsAdapter(ArrayList<HistoryDetailList> list, Context context)
    {
        this.historyDetailLists = list;
        this.context=context;
        preferences = context.getSharedPreferences("PrefsStore", Context.MODE_PRIVATE);
        // Opened once per adapter and kept open so the delete dialog can use it without reopening.
        sqLiteDatabase = context.openOrCreateDatabase("NewApp", Context.MODE_PRIVATE, null);
        // The autoincrement id is the key that DeleteRecord later matches against the value from
        // getValueId.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS AllFav_Locations(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "StrPlaceName VARCHAR,StrLatitude VARCHAR,StrLongitude VARCHAR,"
                + "StrTime VARCHAR)");
    }
    @Override
    public int getCount() {
        return historyDetailLists.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position rather than the record; row data must be read from
        // historyDetailLists.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup)
    {

            // A recycled row is reused as is; a new one is inflated only when there is nothing to
            // recycle.
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (layoutInflater != null) {
                    view = layoutInflater.inflate(R.layout.history_detail, null);
                }
            }

            TextView txtdate=null;
            TextView tvShare = null;
            TextView tvDelete = null;
            TextView tvmap = null;
            LinearLayout layout_b=null;
            LinearLayout layout_a=null;
            // Every lookup is guarded separately, so all views stay null when no row view exists.
            if (view != null) {
                TvPlaceName = view.findViewById(R.id.tv_placename);
            }
            if (view != null) {
                txtdate = view.findViewById(R.id.tv_date_place);
            }
            if (view != null) {
                tvmap = view.findViewById(R.id.textViewviewmap);
            }
            if (view != null) {
                tvShare = view.findViewById(R.id.textViewshare_p);
            }
            if (view != null) {
                tvDelete = view.findViewById(R.id.textViewdel);
            }
            if (view != null) {
                layout_a = view.findViewById(R.id.layout_a);
            }
            if (view != null) {
                layout_b = view.findViewById(R.id.layout_b);
            }

        HistoryDetailList historyDetailList = historyDetailLists.get(position);
        TvPlaceName.setText(historyDetailList.getStrPlacename());
        if (txtdate != null) {
            txtdate.setText(historyDetailList.getStrDate());
        }
        // A placeholder row whose text is "No Locations Saved" hides every action control. The
        // else branch restores them because a recycled view may still carry GONE from an earlier
        // placeholder row.
        if (TvPlaceName.getText().toString().equals("No Locations Saved")) {
            if (tvShare != null) {
                tvShare.setVisibility(View.GONE);
            }
            if (tvDelete != null) {
                tvDelete.setVisibility(View.GONE);
            }
            if (tvmap != null) {
                tvmap.setVisibility(View.GONE);
            }
            if (layout_a != null) {
                layout_a.setVisibility(View.GONE);
            }
            if (layout_b != null) {
                layout_b.setVisibility(View.GONE);
            }
        } else {
            if (tvShare != null) {
                tvShare.setVisibility(View.VISIBLE);
            }
            if (tvDelete != null) {
                tvDelete.setVisibility(View.VISIBLE);
            }
            if (tvmap != null) {
                tvmap.setVisibility(View.VISIBLE);
            }
            if (layout_a != null) {
                layout_a.setVisibility(View.VISIBLE);
            }
            if (layout_b != null) {
                layout_b.setVisibility(View.VISIBLE);
            }
        }
        if (tvDelete != null) {
            // Listeners are set again on each bind and replace those left on a recycled view. The
            // captured final position makes clicks act on this row's record.
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DeleteRecord(historyDetailLists.get(position).getValueId(),historyDetailLists.get(position).getStrPlacename());
                }
            });
        }

        if (tvShare != null) {
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Latitude and longitude strings are joined as stored; for example, "12.5" and
                    // "77.1" give a query of "loc:12.5,77.1" in a Google Maps link.
                    String shareBody = "http://maps.google.com/maps?q=loc:"+historyDetailLists.get(position).getStrLatitude()+
                            ","+historyDetailLists.get(position).getStrLongitude();
                    ShareSelectedLocation(shareBody,historyDetailLists.get(position).getStrPlacename());
                }
            });
        }
        if (tvmap != null) {
            tvmap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowPositionOnmap(historyDetailLists.get(position).getStrLatitude(),historyDetailLists.get(position).getStrLongitude(),historyDetailLists.get(position)
                            .getStrPlacename());
                }
            });
        }
        return view;
    }
    /**
     * Asks for confirmation before sharing; the dialog is not cancelable, so only its buttons
     * dismiss it.
     */
    private void ShareSelectedLocation(final String StrPosition, final String strname) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                context, R.style.LightDialogTheme);

        alertDialog.setCancelable(false);

        // Setting Dialog Message
        alertDialog.setMessage(strname);

        alertDialog.setTitle("Share Selected Location");

        // Setting Positive "Share" Button
        alertDialog.setPositiveButton("Share", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The place name becomes the subject and the map link becomes the body of the
                    // shared text.
                    intent.putExtra(Intent.EXTRA_SUBJECT, strname);
                    intent.putExtra(Intent.EXTRA_TEXT, StrPosition);
                    // The chooser lets the user pick the target app; a failure is only printed,
                    // with no message to the user.
                    context.startActivity(Intent.createChooser(intent, "Share Using"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing Alert Message
        AlertDialog alert = alertDialog.create();
        alert.show();

    }


    /**
     * Offers three choices: an external map view, the in-app street view screen, or closing the
     * dialog.
     */
    private void ShowPositionOnmap(final String Lat, final String lng, final String strname) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                context, R.style.LightDialogTheme);

        alertDialog.setCancelable(false);

        // Setting Dialog Message
        alertDialog.setMessage(strname);

        alertDialog.setTitle("View Location On");
        alertDialog.setPositiveButton("3d Map", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Coordinates are inserted unchanged, and the place name is URI-encoded inside
                    // parentheses as the pin label; for example, "Car Park" becomes "Car%20Park".
                    String uri = "http://maps.google.com/maps?q=" + Lat+","+lng+"(" + Uri.encode(strname) + ")&iwloc=A&hl=es";
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(uri));
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Stores the position and opens the street view screen
        alertDialog.setNegativeButton("2d Map", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The flags and coordinates are written before the activity starts. apply()
                    // updates the in-memory preferences at once, so they are readable when the new
                    // screen starts, even though the write to disk finishes later.
                    editor = preferences.edit();
                    editor.putBoolean("ShowOnMappos", true);
                    editor.putBoolean("OnBack", true);
                    editor.putString("LatView", Lat);
                    editor.putString("LngView", lng);
                    editor.apply();
                    Intent intent = new Intent(context, StreetViewPanoramaNavigationDemoActivity.class);
                    context.startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
        alertDialog.setNeutralButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Showing Alert Message
        AlertDialog alert = alertDialog.create();
        alert.show();

    }


    /**
     * idvalue comes from the row record's getValueId and matches the table's id column.
     */
    private void DeleteRecord(final int idvalue,String strname) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                context, R.style.LightDialogTheme);

        alertDialog.setCancelable(false);

        // Setting Dialog Message
        alertDialog.setMessage(strname);

        alertDialog.setTitle("Delete");
        alertDialog.setNeutralButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The id is compared as a quoted literal, and count holds the number of rows
                    // removed.
                    int count = sqLiteDatabase.delete("AllFav_Locations", "id" + "='" + idvalue + "'", null);

                    // Only a removed row triggers the toast and the restart of
                    // ShowAllSavedLocations. When zero rows are removed the dialog simply closes,
                    // and historyDetailLists is never changed here.
                    if (count > 0) {
                        Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(context, ShowAllSavedLocations.class);
                        context.startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Showing Alert Message
        AlertDialog alert = alertDialog.create();
        alert.show();

    }
}
