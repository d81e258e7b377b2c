/*
 * Abstract binding for one pay-record row, holding the PayRecordAdapter and the record under the
 * variable name item; inflate and bind create it through the default component.
 */
package com.zenbevia.module_park.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elranix.lib_base.data.bean.PayRecordListBean;
import com.zenbevia.module_park.R;
import com.zenbevia.module_park.adapter.PayRecordAdapter;

public abstract class ItemPayRecordBinding extends ViewDataBinding {
  @Bindable
  protected PayRecordAdapter mAdapter;

  /**
   * Bound as BR.item, not BR.data as in the other list rows.
   */
  @Bindable
  protected PayRecordListBean.Record mItem;

  protected ItemPayRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAdapter(@Nullable PayRecordAdapter adapter);

  @Nullable
  public PayRecordAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setItem(@Nullable PayRecordListBean.Record item);

  @Nullable
  public PayRecordListBean.Record getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPayRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so no custom binding component reaches this row.
    return ViewDataBinding.<ItemPayRecordBinding>inflateInternal(inflater, R.layout.item_pay_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPayRecordBinding bind(@NonNull View view) {
    // The mapper checks the root tag against item_pay_record and throws if it differs, so the cast
    // holds.
    return (ItemPayRecordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pay_record);
  }
}
