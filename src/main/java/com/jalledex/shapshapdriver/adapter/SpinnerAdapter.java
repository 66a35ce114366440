/*
 * Supplies a Spinner with rows from a fixed string array, one row per element. The closed view and
 * each drop-down row are inflated fresh from spinner_row with the string at that position.
 * convertView is ignored, so nothing is recycled between calls.
 */
package com.jalledex.shapshapdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalledex.shapshapdriver.R;

public class SpinnerAdapter extends ArrayAdapter<String> {
  protected static final int EXTRA = 1;

  private LayoutInflater vi;
  private Context context;
  private String[] modifiers;
  private String name;

  public SpinnerAdapter(Context context, String[] modifiers) {
    super(context, 0, modifiers);
    this.context = context;
    this.modifiers = modifiers;
    vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    // A null array gives an empty spinner instead of failing on length.
    return (modifiers == null)
        ? 0
        : modifiers.length;
  }

  @Override
  public String getItem(int position) {
    return modifiers[position];
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, since the array has no other key.
    return position;
  }
  /**
   * Same lookup as getItem. position must lie within the array.
   */
  public String getItemAtPosition(int position) {
    return modifiers[position];
  }


  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return getCustomView(position, convertView, parent);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    return getselecteedCustomView(position, convertView, parent);


  }

  public View getCustomView(int position, View convertView, ViewGroup parent) {
    View row = vi.inflate(R.layout.spinner_row, parent, false);
    ((TextView) row.findViewById(R.id.text1)).setText(modifiers[position]);
    return row;
  }

  public View getselecteedCustomView(int position, View convertView, ViewGroup parent) {
    View row = vi.inflate(R.layout.spinner_row, parent, false);
    ((TextView) row.findViewById(R.id.text1)).setText(modifiers[position]);
    return row;

  }

  /**
   * Builds the same row as the other view methods for the given position.
   */
  protected View getNothingSelectedView(ViewGroup parent, int position) {
    View row = vi.inflate(R.layout.spinner_row, parent, false);
    ((TextView) row.findViewById(R.id.text1)).setText(modifiers[position]);
    return row;
  }

}
