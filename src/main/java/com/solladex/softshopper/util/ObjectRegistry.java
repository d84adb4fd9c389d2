/*
 * Wraps one private EventBus behind static methods and records registered objects in a list.
 * register() skips objects already in that list, and unregister() skips those not in it, so those
 * calls never reach the bus. post() goes straight to the bus.
 */
package com.solladex.softshopper.util;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ObjectRegistry {

  private static final ObjectRegistry instance;
  private EventBus bus;
  private List<Object> registered;

  static {
    instance = new ObjectRegistry();
  }

  private ObjectRegistry() {
    bus = new EventBus();
    registered = new ArrayList<>();
  }

  public static void register(Object object) {
    if (!instance.registered.contains(object)) {
      instance.bus.register(object);
      instance.registered.add(object);
    }
  }

  public static void unregister(Object object) {
    if (instance.registered.contains(object)) {
      instance.bus.unregister(object);
      instance.registered.remove(object);
    }
  }

  public static void post(Object object) {
    instance.bus.post(object);
  }

}
