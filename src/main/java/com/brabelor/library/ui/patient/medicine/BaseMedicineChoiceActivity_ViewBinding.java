/*
 * Binds the views of a medicine-choice screen into fields of BaseMedicineChoiceActivity and later
 * clears them. Either constructor runs the lookups at once, writing each found view into the
 * activity's matching field. unbind() must be called at most once: it sets those same eleven
 * fields to null and marks this binding as spent.
 */
package com.brabelor.library.ui.patient.medicine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.DrugBoxBottomView;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.NormalSearchView;
import com.brabelor.library.widgets.flowlayout.TagFlowLayout;

public class BaseMedicineChoiceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bindings are live; unbind() sets it to null, which is how a second
   * unbind() is detected.
   */
  private BaseMedicineChoiceActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public BaseMedicineChoiceActivity_ViewBinding(BaseMedicineChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseMedicineChoiceActivity_ViewBinding(BaseMedicineChoiceActivity target, View source) {
    this.target = target;

    // Each lookup searches the source view tree by resource ID; the quoted field text is used only
    // in the failure message. A missing ID or a view of the wrong class throws
    // IllegalStateException, so the layout must provide all eleven views.
    target.mLayoutSearchView = Utils.findRequiredViewAsType(source, R.id.layout_search_view, "field 'mLayoutSearchView'", NormalSearchView.class);
    target.mLayoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mLayoutListview'", PullToRefreshListView.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
    target.mLayoutDrugBoxView = Utils.findRequiredViewAsType(source, R.id.layout_drug_box_view, "field 'mLayoutDrugBoxView'", DrugBoxBottomView.class);
    target.mLayoutListViewKeyword = Utils.findRequiredViewAsType(source, R.id.layout_listView_keyword, "field 'mLayoutListViewKeyword'", ListView.class);
    target.mLayoutKeywords = Utils.findRequiredViewAsType(source, R.id.layout_keywords, "field 'mLayoutKeywords'", RelativeLayout.class);
    target.mLayoutDelHistory = Utils.findRequiredViewAsType(source, R.id.layout_del_history, "field 'mLayoutDelHistory'", ImageView.class);
    target.mLayoutTagFlow = Utils.findRequiredViewAsType(source, R.id.layout_tag_flow, "field 'mLayoutTagFlow'", TagFlowLayout.class);
    target.mLayoutKeywordsHistory = Utils.findRequiredViewAsType(source, R.id.layout_keywords_history, "field 'mLayoutKeywordsHistory'", LinearLayout.class);
    target.mLayoutKeywordsHistoryTop = Utils.findRequiredViewAsType(source, R.id.layout_keywords_history_top, "field 'mLayoutKeywordsHistoryTop'", RelativeLayout.class);
    // This view is bound as a plain View with no cast, so any view class with this ID is accepted.
    target.mLayoutKeywordsHistoryLine = Utils.findRequiredView(source, R.id.layout_keywords_history_line, "field 'mLayoutKeywordsHistoryLine'");
  }

  @Override
  public void unbind() {
    BaseMedicineChoiceActivity target = this.target;
    // Guards against a repeated unbind(), which would otherwise silently null already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields are cleared, so even if clearing
    // were interrupted the binding could not be reused.
    this.target = null;

    target.mLayoutSearchView = null;
    target.mLayoutListview = null;
    target.mLayoutNullDataView = null;
    target.mLayoutDrugBoxView = null;
    target.mLayoutListViewKeyword = null;
    target.mLayoutKeywords = null;
    target.mLayoutDelHistory = null;
    target.mLayoutTagFlow = null;
    target.mLayoutKeywordsHistory = null;
    target.mLayoutKeywordsHistoryTop = null;
    target.mLayoutKeywordsHistoryLine = null;
  }
}
