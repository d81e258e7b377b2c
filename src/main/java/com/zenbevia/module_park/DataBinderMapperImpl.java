/*
 * Maps this module's layout resources to their binding classes for the data binding library.
 * getDataBinder first turns an R.layout id into a private index from 1 to 9 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before it builds the matching BindingImpl. getLayoutId and
 * convertBrIdToString answer the reverse lookups from lazily filled holder tables.
 * collectDependencies names two further mappers, one from the base adapters library and one from
 * lib_base.
 */
package com.zenbevia.module_park;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenbevia.module_park.databinding.ActivityCardListBindingImpl;
import com.zenbevia.module_park.databinding.ActivityParkDetailBindingImpl;
import com.zenbevia.module_park.databinding.ActivityPayRecordsBindingImpl;
import com.zenbevia.module_park.databinding.FragmentBuyCardBindingImpl;
import com.zenbevia.module_park.databinding.FragmentPayRecordDetailBindingImpl;
import com.zenbevia.module_park.databinding.FragmentRenewCardBindingImpl;
import com.zenbevia.module_park.databinding.ItemChoiceCarBindingImpl;
import com.zenbevia.module_park.databinding.ItemMonthCardsBindingImpl;
import com.zenbevia.module_park.databinding.ItemPayRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexes start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * treats 0 as a layout that does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYCARDLIST = 1;

  private static final int LAYOUT_ACTIVITYPARKDETAIL = 2;

  private static final int LAYOUT_ACTIVITYPAYRECORDS = 3;

  private static final int LAYOUT_FRAGMENTBUYCARD = 4;

  private static final int LAYOUT_FRAGMENTPAYRECORDDETAIL = 5;

  private static final int LAYOUT_FRAGMENTRENEWCARD = 6;

  private static final int LAYOUT_ITEMCHOICECAR = 7;

  private static final int LAYOUT_ITEMMONTHCARDS = 8;

  private static final int LAYOUT_ITEMPAYRECORD = 9;

  /**
   * Sized for the nine layouts registered in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_list, LAYOUT_ACTIVITYCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_park_detail, LAYOUT_ACTIVITYPARKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_records, LAYOUT_ACTIVITYPAYRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_card, LAYOUT_FRAGMENTBUYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_record_detail, LAYOUT_FRAGMENTPAYRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_renew_card, LAYOUT_FRAGMENTRENEWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choice_car, LAYOUT_ITEMCHOICECAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_month_cards, LAYOUT_ITEMMONTHCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_record, LAYOUT_ITEMPAYRECORD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent, so get yields 0, the if is skipped and
    // null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout that is found here but has an untagged root view is a hard error, not a null
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCARDLIST: {
          // Tag and layout must agree. For example, a view tagged "layout/item_pay_record_0" that
          // arrives with activity_card_list's id throws here instead of building the wrong
          // binding.
          if ("layout/activity_card_list_0".equals(tag)) {
            return new ActivityCardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARKDETAIL: {
          if ("layout/activity_park_detail_0".equals(tag)) {
            return new ActivityParkDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_park_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYRECORDS: {
          if ("layout/activity_pay_records_0".equals(tag)) {
            return new ActivityPayRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_records is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYCARD: {
          if ("layout/fragment_buy_card_0".equals(tag)) {
            return new FragmentBuyCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYRECORDDETAIL: {
          if ("layout/fragment_pay_record_detail_0".equals(tag)) {
            return new FragmentPayRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRENEWCARD: {
          if ("layout/fragment_renew_card_0".equals(tag)) {
            return new FragmentRenewCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_renew_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOICECAR: {
          if ("layout/item_choice_car_0".equals(tag)) {
            return new ItemChoiceCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choice_car is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMONTHCARDS: {
          if ("layout/item_month_cards_0".equals(tag)) {
            return new ItemMonthCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_month_cards is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYRECORD: {
          if ("layout/item_pay_record_0".equals(tag)) {
            return new ItemPayRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_record is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout, so none of this module's layouts is bound from an array of
    // root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, which no valid resource id uses, so the caller can tell there
    // was no match.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_choice_car_0" returns R.layout.item_choice_car.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the five ids in InnerBrLookup have names; any other id, such as BR.collect (2), returns
    // null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list with fresh mapper instances on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elranix.lib_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder: its table is filled on the first access to sKeys, not when DataBinderMapperImpl
   * is loaded.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against; values are R.layout ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_card_list_0", R.layout.activity_card_list);
      sKeys.put("layout/activity_park_detail_0", R.layout.activity_park_detail);
      sKeys.put("layout/activity_pay_records_0", R.layout.activity_pay_records);
      sKeys.put("layout/fragment_buy_card_0", R.layout.fragment_buy_card);
      sKeys.put("layout/fragment_pay_record_detail_0", R.layout.fragment_pay_record_detail);
      sKeys.put("layout/fragment_renew_card_0", R.layout.fragment_renew_card);
      sKeys.put("layout/item_choice_car_0", R.layout.item_choice_car);
      sKeys.put("layout/item_month_cards_0", R.layout.item_month_cards);
      sKeys.put("layout/item_pay_record_0", R.layout.item_pay_record);
    }
  }

  private static class InnerBrLookup {
    /**
     * Holds the BR ids 0, 1, 3, 6 and 11 with their names; the other seven BR constants are not
     * listed.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(3, "data");
      sKeys.put(6, "item");
      sKeys.put(11, "viewModel");
    }
  }
}
