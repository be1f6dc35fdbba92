package com.sydalor.base.lang;

/**
 * OSIReflection provides some minimal class reflection capabilities.
 *
 */

public class OSIReflection {

	/**
	 * Returns true if the candidate class inherits from the target
	 * class.  Procedure is recursive until cls is found or at root
	 * of inheritance tree.
	 */
	public static boolean inheritsFrom (Class target, Class candidate) {
		// Identity test; also ends the recursion.
		if (candidate == target) 
			return true;
		// For an interface target, the candidate's interfaces are searched recursively and its
		// superclasses are still walked below.
		if (target.isInterface()) {
			Class[] ifaces = candidate.getInterfaces();
			for (int i=0; i<ifaces.length; i++)
				if (inheritsFrom(target, ifaces[i]))
					return true;
		} else if (candidate.isInterface())
			return false;
		Class superclass = candidate.getSuperclass();
		// Interfaces have no superclass chain to walk, and a null superclass ends the climb at the
		// root.
		if (candidate.isInterface()  ||  superclass == null)
			return false;
		return inheritsFrom (target, superclass);
	}
	
	
	/**
	 * Return true if interfaceName is supported by the input Class.
	 */
	public static boolean inheritsInterface (String interfaceName, Class cls) {
		// Matches by name, so the interface class itself never has to be loaded.
		if (cls.getName().equals(interfaceName))
			return true;
		Class[] ifaces = cls.getInterfaces();
		for (int i=0; i<ifaces.length; i++)
			if (inheritsInterface (interfaceName, ifaces[i]))
				return true;
		Class superclass = cls.getSuperclass();
		if (cls.isInterface()  ||  superclass == null)
			return false;
		return inheritsInterface (interfaceName, superclass);
	}


	/**
	 * Return the result of inheritsFrom(cls, obj.getClass()).
	 * 
	 * @param cls the Class for which the method may be true.
	 * @param obj the object to be tested.
	 */
	public static boolean isInstanceOf (Class cls, Object obj) {
		// obj must not be null.
		return inheritsFrom(cls, obj.getClass());
	} 


	/**
	 * Return true is a given class exists and can be instantiated
	 * in the current context.
	 */
	public static boolean classExists (String className) {
		try {
			// Class.forName also initializes the class; catching Throwable counts any load or
			// linkage failure as absent.
			Class.forName(className);
			return true;
		} catch (Throwable t) {
			return false;
		}
	}

}
