/*
 * Inflates a fixed layout as this fragment's view, adding no behaviour of its own.
 */
package com.lp.teckin.device.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lp.teckin.R;

public class AddLightFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching to the container to the fragment manager, which adds the
        // returned view itself.
        return inflater.inflate(R.layout.add_light_fragment, container, false);
    }
}
