/*
 * Maps this module's four layout ids to their generated binding classes. getDataBinder turns a
 * resource id into a small local number through a static table, checks the root view's tag against
 * the expected tag string, and constructs the matching binding. getLayoutId goes the other way,
 * from a tag string to a resource id, and convertBrIdToString names binding variable ids.
 * collectDependencies adds the base adapters mapper so its bindings are searched as well.
 */
package com.elranix.lib_base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elranix.lib_base.databinding.PopAddTodoBindingImpl;
import com.elranix.lib_base.databinding.PopBottomListViewBindingImpl;
import com.elranix.lib_base.databinding.PopLoginBindingImpl;
import com.elranix.lib_base.databinding.PopShareArticleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is left
   * to mean a layout from another module.
   */
  private static final int LAYOUT_POPADDTODO = 1;

  private static final int LAYOUT_POPBOTTOMLISTVIEW = 2;

  private static final int LAYOUT_POPLOGIN = 3;

  private static final int LAYOUT_POPSHAREARTICLE = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_add_todo, LAYOUT_POPADDTODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_bottom_list_view, LAYOUT_POPBOTTOMLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_login, LAYOUT_POPLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_share_article, LAYOUT_POPSHAREARTICLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id not registered here, get returns 0, so the check below fails and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Each layout here is matched by its root tag, so an untagged view cannot be bound and fails
      // with an exception instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_POPADDTODO: {
          // The tag must match exactly; a tagged view whose tag differs throws
          // IllegalArgumentException rather than getting a wrong binding.
          if ("layout/pop_add_todo_0".equals(tag)) {
            return new PopAddTodoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_add_todo is invalid. Received: " + tag);
        }
        case  LAYOUT_POPBOTTOMLISTVIEW: {
          if ("layout/pop_bottom_list_view_0".equals(tag)) {
            return new PopBottomListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_bottom_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_POPLOGIN: {
          if ("layout/pop_login_0".equals(tag)) {
            return new PopLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_login is invalid. Received: " + tag);
        }
        case  LAYOUT_POPSHAREARTICLE: {
          if ("layout/pop_share_article_0".equals(tag)) {
            return new PopShareArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_share_article is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here binds several root views, so this returns null for every id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag missing from the table, such as one from another module, gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 or 7, as SparseArray.get does for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Nested holder, so this table is built only when getLayoutId first touches it, under Java's
     * lazy class initialization.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/pop_add_todo_0", R.layout.pop_add_todo);
      sKeys.put("layout/pop_bottom_list_view_0", R.layout.pop_bottom_list_view);
      sKeys.put("layout/pop_login_0", R.layout.pop_login);
      sKeys.put("layout/pop_share_article_0", R.layout.pop_share_article);
    }
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(7, "pop");
    }
  }
}
