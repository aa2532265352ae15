/*
 * Reads every public field of R's nested classes by reflection and checks each int value: its top
 * byte is 0x7f, its next byte is one value shared within a class and distinct across classes, and
 * no value repeats.
 */
package com.garmerio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

/** Checks every identifier that R hands to its callers. */
public class RTest {
  @Test
  public void idsAreInAppPackageTypedByClassAndUnique() throws Exception {
    Map<Integer, String> classByType = new HashMap<>();
    Set<Integer> ids = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      Integer typeByte = null;
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        String name = type.getSimpleName() + "." + field.getName();
        assertEquals(name, 0x7f, id >>> 24);
        // Bits 16 to 23; for example, 0x7f030001 gives 0x03.
        int thisType = (id >> 16) & 0xff;
        if (typeByte == null) {
          typeByte = thisType;
          // A non-null result from put means another class already claimed this byte.
          String other = classByType.put(typeByte, type.getSimpleName());
          assertEquals(name + " shares its type byte", null, other);
        }
        assertEquals(name, (int) typeByte, thisType);
        assertTrue(name + " repeats an id", ids.add(id));
      }
      // Fails for a class without public fields, since only a field sets typeByte.
      assertTrue(type.getSimpleName() + " has no ids", typeByte != null);
    }
  }
}
