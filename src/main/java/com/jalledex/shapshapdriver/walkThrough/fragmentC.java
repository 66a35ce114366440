/*
 * Fills the shared walkthrough page layout with the car drawable and the "c" strings. As the last
 * adapter position, this is the page on which WalkThroughActivity's button reads "Get started" and
 * ends the walkthrough instead of paging on.
 */
package com.jalledex.shapshapdriver.walkThrough;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalledex.shapshapdriver.R;

/**
 * The third walkthrough page (position 2 in WalkThroughAdapter): an image, a
 * title and one line of text.
 */
public class fragmentC extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating without attaching lets the fragment manager place the view in the ViewPager
        // itself. Attaching here would add the view to two parents and throw when the manager adds
        // it.
        View view = inflater.inflate(R.layout.fragment_walk_through, container, false);
        ((ImageView) view.findViewById(R.id.iv_walk_through)).setImageResource(R.drawable.ic_car);
        ((TextView) view.findViewById(R.id.tv_walk_through_title)).setText(R.string.walk_through_title_c);
        ((TextView) view.findViewById(R.id.tv_walk_through_text)).setText(R.string.walk_through_text_c);
        return view;
    }
}
