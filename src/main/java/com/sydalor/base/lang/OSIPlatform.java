package com.sydalor.base.lang;

import java.awt.Choice;
import java.awt.Scrollbar;

/**
 * OSIPlatform provides class methods to calculate the Platform Version Profile.
 * A Platform Version Profile stores properties of the Java Virtual Machine 
 * for which the code is being executed.  The calculation of these properties 
 * is done only once, when first accessed.
 *
 */
public class
OSIPlatform {
	/**
	 * If debug is true, the platform properties are output to 
	 * System.out as they are initially calculated.
	 */ 
	public static boolean debug = false;
	
	//
	//	Java Vendor Properties
	//	----------------------
	//

	protected static boolean javaVendorInitialized = false;
	/**
	 * Stays null until calculateJavaVendorProperties has run.
	 */
	protected static String javaVendor;
	protected static boolean javaVendorIsNetscape = false;
	
	/**
	 * Calculate the Java Vendor properties.
	 *
	 * @param true to display calculated properties in System.out
	 * @see isJavaVendorNetscape.
	 */
	public static void calculateJavaVendorProperties (boolean verbose) {
		// The "" default keeps toLowerCase from failing when the property is absent.
		javaVendor = System.getProperty("java.vendor", "");
		// Case-insensitive prefix test, so any vendor string that starts with "netscape" counts.
		javaVendorIsNetscape = javaVendor.toLowerCase().startsWith("netscape");
		if (verbose) {
			System.out.println("Java Vendor: "+javaVendor);
			System.out.println("  Is Netscape: "+javaVendorIsNetscape);
		}
		// The flag is set only after the values are stored; calling this again recomputes them.
		javaVendorInitialized = true;
	}


	/**
	 * True if Netscape is the Java Host Vendor.
	 */
	public static boolean isJavaVendorNetscape () {
		// Lazy: the first query computes the values, printing them only if debug is set.
		if (!javaVendorInitialized)
			calculateJavaVendorProperties (debug);
		return javaVendorIsNetscape;
	}

	//
	//  JDK Version Properties
	//  ----------------------
	//

	protected static boolean javaVersionInitialized = false;
	protected static boolean jdk11AWTSupport = false;
	protected static boolean jdk102SBStyle = false;
	
	/**
	 * Calculate the Java Version properties.
	 *
	 * @param true to display calculated properties in System.out
	 * @see isJDK11AWTSupported, isJDK102ScrollbarStyle, isJDK11CursorSupported.
	 */
	public static void calculateJavaVersionProperties (boolean verbose) {
	
		// Both probes must pass; && skips the interface probe once a class is missing.
		jdk11AWTSupport = jdk11AWTClassesInstantiable(verbose) &&
			jdk11AWTInterfacesImplemented(verbose);
		
		// Probe on a 0..100 scrollbar with a visible amount of 50; AWT limits the value to maximum
		// minus visible amount.
		Scrollbar sb = new Scrollbar(Scrollbar.VERTICAL, 0, 50, 0, 100);
		sb.setValue(100);
		// Example: setValue(100) reads back as 100 - 50 = 50 under that limit, so only a scrollbar
		// whose value can reach the maximum gives 100.
		jdk102SBStyle = sb.getValue() == 100;

		if (verbose) {
			System.out.println ("JDK 1.1 AWT Support: "+jdk11AWTSupport);
			System.out.println ("JDK 1.02 Style Scrollbars: "+jdk102SBStyle);
		}

		javaVersionInitialized = true;
	}
	
	/**
	 * True if JDK 1.1 AWT classes are supported.
	 */
	public static boolean isJDK11AWTSupported () {
		if (!javaVersionInitialized)
			calculateJavaVersionProperties (debug);
		return jdk11AWTSupport;
	}
	
	/**
	 * True if the JDK 1.02 Scrollbar style is being used.
	 */
	public static boolean isJDK102ScrollbarStyle () {
		if (!javaVersionInitialized)
			calculateJavaVersionProperties (debug);
		return jdk102SBStyle;
	}
	
	/**
	 * True if explicit JDK 1.1 cursors are supported.
	 */
	public static boolean isJDK11CursorSupported() {
		// Needs JDK 1.1 AWT and a vendor other than Netscape; calling it triggers both lazy
		// calculations.
		return (isJDK11AWTSupported()  &&  !isJavaVendorNetscape());
	}

	//
	//  JDK 1.1 AWT Calculation Methods:
	//
	protected static boolean jdk11AWTClassesInstantiable(boolean verbose) {
		// Classes are only looked up by name through classExists, never instantiated.
		String[] classNames = { 
			"java.awt.AWTEvent", "java.awt.event.ActionEvent" 
		};
		if (verbose) System.out.println("Testing JDK 1.1 AWT classes...");
		for (int i=0; i<classNames.length; i++)
			if (!OSIReflection.classExists(classNames[i])) {
				if (verbose) System.out.println("  "+classNames[i]+" could not be instantiated");
				// Stops at the first missing class.
				return false;
			} else if (verbose) System.out.println("  "+classNames[i]+" exists");
		return true;
	}
	protected static boolean jdk11AWTInterfacesImplemented(boolean verbose) {
		if (verbose) System.out.println("Testing JDK 1.1 AWT interfaces...");

		// Builds a real Choice, so this probe needs a working AWT.
		Class cls = (new Choice()).getClass();			//	Choice implements ItemSelectable interface
		String ifaceName = "java.awt.ItemSelectable";
		if (!OSIReflection.inheritsInterface(ifaceName, cls)) {
			if (verbose) System.out.println("  "+cls.getName()+" does not implement "+ifaceName);
			return false;
		} else if (verbose) System.out.println("  "+cls.getName()+" implements "+ifaceName);
		
		cls = cls.getSuperclass();
		// The MenuContainer probe below is only meaningful on Component, so any other superclass
		// fails the test.
		if (!cls.getName().equals("java.awt.Component")) {	//	java.awt.Component implements MenuContainer interface
			if (verbose) System.out.println("  Choice's superclass is not Component");
			return false;
		}
		ifaceName = "java.awt.MenuContainer";
		if (!OSIReflection.inheritsInterface(ifaceName, cls)) {
			if (verbose) System.out.println("  "+cls.getName()+" does not implement "+ifaceName);
			return false;
		} else if (verbose) System.out.println("  "+cls.getName()+" implements "+ifaceName);
		
		return true;
	}

	//
	//	Operating System Properties
	//	---------------------------
	//

	protected static boolean osInitialized = false;
	protected static String os;
	protected static boolean win95 = false;
	protected static boolean winNT = false;
	protected static boolean macintosh = false;
	protected static boolean solaris = false;
	protected static boolean kona = false;
 	protected static boolean aix = false;
 	protected static boolean osf = false;

	/**
	 * Calculate the Operating System properties.
	 *
	 * @param true to display calculated properties in System.out
	 * @see isWindows, isWindows95, isWindowsNT, isMacintosh, isSolaris, isKona, isAIX, isOSF.
	 */
	public static void calculateOSProperties (boolean verbose) {
		// With the "" default every flag below ends up false when os.name is missing.
		os = System.getProperty("os.name", "");
		// Exact, case-sensitive matches; any other Windows name leaves both flags false.
		win95 = os.equals("Windows 95");
		winNT = os.equals("Windows NT");
		// Only these four spellings count as Macintosh.
		macintosh = os.equals("Macintosh") ||  os.equals("macos")  ||  os.equals("Mac OS") || os.equals("MacOS");
		
		solaris = os.equals("SunOS")  ||  os.equals("Solaris");
		
		// Kona, AIX and OSF use prefix matches, unlike the exact matches above.
		kona = os.startsWith("Kona");
		
		aix = os.startsWith("AIX");
		
		osf = os.startsWith("OSF");
		
		if (verbose) {
			System.out.println("O/S: "+os);
			System.out.println("  Is Win95: "+win95);
			System.out.println("  Is WinNT: "+winNT);
			System.out.println("  Is Mac: "+macintosh);
			System.out.println("  Is Solaris: "+solaris);
			System.out.println("  Is Kona: "+kona);
			System.out.println("  Is AIX: "+aix);
			System.out.println("  Is OSF: "+osf);
		}
		
		osInitialized = true;
	}
	
	/**
	 * True if either Windows 95 or Windows NT.
	 */
	public static boolean isWindows () {
		if (!osInitialized)
			calculateOSProperties(debug);
		// Only Windows 95 and Windows NT count here.
		return win95  ||  winNT;
	}

	/**
	 * True if Windows 95.
	 */
	public static boolean isWindows95 () {
		if (!osInitialized)
			calculateOSProperties (debug);
		return win95;
	}

	/**
	 * True if Windows NT.
	 */
	public static boolean isWindowsNT () {
		if (!osInitialized)
			calculateOSProperties (debug);
		return winNT;
	}

	/**
	 * True if Macintosh.
	 */
	public static boolean isMacintosh () {
		if (!osInitialized)
			calculateOSProperties (debug);
		return macintosh;
	}
	
	/**
	 * True if Solaris.
	 */
	public static boolean isSolaris () {
		if (!osInitialized)
			calculateOSProperties (debug);
		return solaris;
	}

	/**
	 * True if the O/S name starts with Kona.
	 */
	public static boolean isKona () {
		if (!osInitialized)
			calculateOSProperties (debug);
		return kona;
	}

	/**
	 * True if AIX.
	 */
	public static boolean isAIX () {
		if (!osInitialized)
			calculateOSProperties (debug);
		return aix;
	}

	/**
	 * True if the O/S name starts with OSF.
	 */
	public static boolean isOSF () {
		if (!osInitialized)
			calculateOSProperties (debug);
		return osf;
	}
}
