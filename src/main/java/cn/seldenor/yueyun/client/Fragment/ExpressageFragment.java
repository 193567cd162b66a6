/*
 * Shows one label in the shared fragment layout. The first onCreateView inflates and binds the
 * layout and sets this fragment's fixed text, and later calls hand back the same cached view.
 */
package cn.seldenor.yueyun.client.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;

public class ExpressageFragment extends Fragment{
    @Bind(R.id.cartype)
    TextView cartype;
    private View view = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            // A View can have at most one parent, so the cached view is removed from its previous
            // container before it is returned, since re-adding an attached view throws.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment, container, false);

        /**
         * 绑定视图
         */
        ButterKnife.bind(this, view);

        //车型
        cartype.setText("快递");
        return view;
    }
}
