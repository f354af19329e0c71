package com.installshield.wizard;

import com.installshield.wizard.service.WizardServices;

/**
 * Adds its own content to an installer archive; supplements registered with
 * {@link WizardWriter#addSupplement} run after the wizard has been built.
 */
public interface WizardWriterSupplement {

    /**
     * Writes through support into the archive being built; any exception may be thrown.
     */
    public void writeSupplement(WizardBuilderSupport support, WizardServices services) throws Exception;
}
