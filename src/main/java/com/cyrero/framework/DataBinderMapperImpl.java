/*
 * Every lookup here ignores its inputs. Both getDataBinder forms return null for any view and
 * layout id, getLayoutId returns 0 for any tag, and collectDependencies builds a new empty list on
 * each call.
 */
package com.cyrero.framework;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The framework module's mapper. The module has no data-binding layouts, so no layout id or tag
 * maps to a binding here; only its BR ids are named.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only an id equal to BR._all gets a name; any other id, from this BR or another, yields null.
    return localId == BR._all ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }
}
