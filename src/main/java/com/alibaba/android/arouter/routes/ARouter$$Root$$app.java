/*
 * Registers the app module's one route group with ARouter by putting the group's name and class
 * into the map the router passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app module's route root, as arouter-compiler writes it: names the class of each route group. ARouter loads a
 * group's routes the first time one of its paths is navigated to; RouterHelper registers this class by name.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key has to match the first path segment of that group's routes, as in /eoiiioe/about.
    routes.put("eoiiioe", ARouter$$Group$$eoiiioe.class);
  }
}
