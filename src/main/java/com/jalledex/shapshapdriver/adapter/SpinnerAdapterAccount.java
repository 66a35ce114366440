/*
 * Supplies a Spinner from a list of strings, with one extra row in front, all drawn from
 * spinner_item. Row 0 and row 1 both show the first entry, and each later row n shows entry n - 1.
 * Every view is inflated fresh, and convertView is ignored.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalledex.shapshapdriver.R;

import java.util.ArrayList;

public class SpinnerAdapterAccount extends ArrayAdapter<String> {
  /**
   * The number of rows placed before the list entries.
   */
  protected static final int EXTRA = 1;

  private LayoutInflater vi;
  private Context context;
  private ArrayList<String> modifiers;
  private String name;

  public SpinnerAdapterAccount(Context context, ArrayList<String> modifiers) {
    super(context, 0, modifiers);
    this.context = context;
    this.modifiers = modifiers;
    vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    // Example: ["A", "B"] gives 3 rows. A null or empty list gives 0, not 1.
    return (modifiers == null || modifiers.isEmpty())
        ? 0
        : modifiers.size() + EXTRA;
  }

  @Override
  public String getItem(int position) {
    // Shifted by EXTRA like the views; the header row returns the first entry it displays.
    return modifiers.get(Math.max(0, position - EXTRA));
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
  /**
   * Unlike getItem, this indexes the list without the EXTRA shift, so getItemAtPosition(1) returns
   * the second entry while row 1 shows the first.
   */
  public String getItemAtPosition(int position) {
    return modifiers.get(position);
  }

  // Row 0 is an extra header row; the remaining rows are shifted by one.
  @Override
  public View getDropDownView(final int position, View convertView, final ViewGroup parent) {

    // An empty list reports no rows, so the header is only drawn when an entry exists.
    if (position == 0) {
      View row = vi.inflate(R.layout.spinner_item, parent, false);
      ((TextView) row.findViewById(R.id.spinner_tv)).setText(modifiers.get(position));
      return row;
    }

    // With ["A", "B"] the drop-down reads A, A, B, because rows 1 and 2 map to entries 0 and 1.
    return getCustomView(position - 1, convertView, parent);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // The closed view uses the same mapping, so the selected row shows the same text it had in the
    // drop-down.
    if (position == 0) {
      View row = vi.inflate(R.layout.spinner_item, parent, false);
      ((TextView) row.findViewById(R.id.spinner_tv)).setText(modifiers.get(position));
      return row;
    }

    return getselecteedCustomView(position - 1, convertView, parent);
  }

  public View getCustomView(int position, View convertView, ViewGroup parent) {
    View row = vi.inflate(R.layout.spinner_item, parent, false);
    ((TextView) row.findViewById(R.id.spinner_tv)).setText(modifiers.get(position));
    return row;
  }

  public View getselecteedCustomView(int position, View convertView, ViewGroup parent) {
    View row = vi.inflate(R.layout.spinner_item, parent, false);
    ((TextView) row.findViewById(R.id.spinner_tv)).setText(modifiers.get(position));
    return row;

  }

  /**
   * Indexes the list directly, without the header shift.
   */
  protected View getNothingSelectedView(ViewGroup parent, int position) {
    View row = vi.inflate(R.layout.spinner_item, parent, false);
    ((TextView) row.findViewById(R.id.spinner_tv)).setText(modifiers.get(position));
    return row;
  }

}
