// Stand-in for cn.dlc commonlibrary RecyclerViewUtil: adds spacing between the items of a RecyclerView.
package cn.dlc.commonlibrary.utils.rv_tool;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtil {

    /** Puts space px between consecutive items, along the layout manager's orientation. */
    public static void addSpace(RecyclerView recyclerView, LinearLayoutManager manager, int space) {
        boolean vertical = manager.getOrientation() == RecyclerView.VERTICAL;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    if (vertical) {
                        outRect.top = space;
                    } else {
                        outRect.left = space;
                    }
                }
            }
        });
    }

    /** Same as addSpace, the space read from a dimension resource. */
    public static void addSpaceByRes(RecyclerView recyclerView, LinearLayoutManager manager, int spaceRes) {
        addSpace(recyclerView, manager,
                recyclerView.getResources().getDimensionPixelSize(spaceRes));
    }

    /** Puts the horizontal and vertical spaces (dimension resources) between the cells of a grid. */
    public static void addSpaceByRes(RecyclerView recyclerView, GridLayoutManager manager,
                                     int horizontalRes, int verticalRes) {
        int horizontal = recyclerView.getResources().getDimensionPixelSize(horizontalRes);
        int vertical = recyclerView.getResources().getDimensionPixelSize(verticalRes);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int spanCount = manager.getSpanCount();
                if (position % spanCount > 0) {
                    outRect.left = horizontal;
                }
                if (position >= spanCount) {
                    outRect.top = vertical;
                }
            }
        });
    }
}
