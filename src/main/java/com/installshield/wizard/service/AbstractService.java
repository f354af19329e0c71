package com.installshield.wizard.service;

import com.installshield.util.Progress;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base of the service fronts. A front implements the service interface and forwards each call
 * by name to the implementor that the framework chose for the running system, through
 * <code>invokeImpl</code>. A front without an implementor is in noop mode.
 */
public abstract class AbstractService implements Service {

    private String name = null;
    /**
     * This is set once by initialize. While it is null the service is in noop mode and every
     * operation fails.
     */
    private ServiceImplementor implementor = null;

    public AbstractService() {
    }

    /**
     * Called by the framework once the implementor is chosen and initialized.
     */
    void initialize(String name, ServiceImplementor implementor) {
        this.name = name;
        this.implementor = implementor;
    }

    /**
     * The interface that the implementors of this service implement.
     */
    public abstract Class getServiceImplementorType();

    public String getName() {
        return name;
    }

    /**
     * True when no implementor backs this service, so its operations cannot run.
     */
    public boolean isNoopMode() {
        return implementor == null;
    }

    /**
     * Calls the implementor's method of the given name and parameter types. A method is found
     * by its exact types first, then by any public method of that name whose parameters accept
     * the types. A ServiceException thrown by the implementor reaches the caller as it is;
     * anything else is wrapped in one.
     *
     * @param returnType the declared result type (<code>Void</code> for none)
     * @return the result, primitives wrapped
     */
    protected Object invokeImpl(String methodName, Class[] types, Object[] args, Class returnType)
        throws ServiceException {
        // In noop mode an operation fails with code 305 and never returns a default value.
        if (implementor == null) {
            throw new ServiceException(305, "no implementation of " + getName() + " for this system");
        }

        // This runs only after the null check, because findMethod reads implementor.getClass().
        Method m = findMethod(methodName, types);
        try {
            Object result = m.invoke(implementor, args);
            // Operations declared as Void always return null, even if the implementor's method
            // returns something.
            return (returnType == Void.class) ? null : result;
        } catch (InvocationTargetException e) {
            // The reflection wrapper is unwrapped, so an implementor's ServiceException reaches
            // the caller with its code and severity unchanged.
            Throwable t = e.getTargetException();
            if (t instanceof ServiceException) {
                throw (ServiceException) t;
            }
            // Any other throwable becomes code 315, with the throwable's text as the message.
            throw new ServiceException(t);
        } catch (IllegalAccessException e) {
            throw new ServiceException(e);
        }
    }

    private Method findMethod(String methodName, Class[] types) throws ServiceException {
        // The interface is tried first, then the concrete class, which can also expose operations
        // the interface does not declare.
        Class[] owners = { getServiceImplementorType(), implementor.getClass() };
        for (int i = 0; i < owners.length; i++) {
            try {
                return owners[i].getMethod(methodName, types);
            } catch (NoSuchMethodException e) {
                // try the next owner, then a compatible signature
            }
        }

        // The first compatible public method with this name wins. getMethods() returns methods in
        // no fixed order, so the choice among overloads is not predictable.
        Method[] methods = implementor.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(methodName) && accepts(methods[i].getParameterTypes(), types)) {
                return methods[i];
            }
        }
        throw new ServiceException(305, getName() + " implementation "
            + implementor.getClass().getName() + " has no operation " + methodName);
    }

    private static boolean accepts(Class[] params, Class[] types) {
        if (params.length != types.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            // A primitive parameter needs exactly the same primitive type, with no widening. A
            // reference parameter also accepts subclasses.
            if (params[i].isPrimitive() ? params[i] != types[i] : !params[i].isAssignableFrom(types[i])) {
                return false;
            }
        }
        return true;
    }

    public boolean isOperationEnded(OperationKey key) {
        // A null key counts as ended, so a caller polling with it never waits.
        return key == null || key.isEnded();
    }

    /**
     * The progress of an operation that this service's implementor started, or null if the
     * key is unknown.
     */
    public Progress getOperationProgress(OperationKey key) {
        AsynchronousOperation op = getOperation(key);
        return (op != null) ? op.getOperationState().getProgress() : null;
    }

    public void cancelOperation(OperationKey key) {
        AsynchronousOperation op = getOperation(key);
        if (op != null) {
            op.getOperationState().cancel();
        }
    }

    public void suspendOperation(OperationKey key) {
        AsynchronousOperation op = getOperation(key);
        if (op != null) {
            op.getOperationState().suspend();
        }
    }

    public void resumeOperation(OperationKey key) {
        AsynchronousOperation op = getOperation(key);
        if (op != null) {
            op.getOperationState().resume();
        }
    }

    private AsynchronousOperation getOperation(OperationKey key) {
        // Only AbstractServiceImplementor keeps operations. With any other implementor, progress
        // is null and cancel, suspend and resume do nothing.
        if (implementor instanceof AbstractServiceImplementor) {
            return ((AbstractServiceImplementor) implementor).getOperation(key);
        }
        return null;
    }
}
