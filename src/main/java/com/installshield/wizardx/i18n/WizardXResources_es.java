/*
 * Holds the Spanish texts for the wizard, with the same keys in the same order as the unsuffixed
 * WizardXResources table. ResourceBundle.getBundle picks this class for any locale whose language
 * is es, such as es_ES or es_MX, when no class with the country suffix exists. For a key missing
 * here, it falls back to the unsuffixed English class.
 */
package com.installshield.wizardx.i18n;

import java.util.ListResourceBundle;

/**
 * Subclasses ListResourceBundle, which needs only getContents. Key listing and the parent lookup
 * come from that base class.
 */
public class WizardXResources_es extends ListResourceBundle {

    /**
     * Returns the shared static table, not a copy. It is read once, on the first key lookup, into
     * the bundle's own map, and a null in any row makes that load throw NullPointerException.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Letters such as ñ, accented vowels and the inverted mark ¿ are written directly in the
     * source, so the build must read the file in the encoding it was saved in, or these texts come
     * out altered. Split texts are joined with + into one constant, keeping two elements per row.
     * In enterValueInRange the slots {0} and {1} keep their English order, so 1 and 10 format to
     * Entre un valor entre 1 y 10.
     */
    static final Object contents[][] = {
        { "PasswordPanel.invalidPassword", "Se ha entrado una contraseña no válida" },
        { "PasswordPanel.description", "Entre la contraseña necesaria para ejecutar esta instalación. " +
                                       "Tenga en cuenta que las contraseñas son sensibles a las mayúsculas y " +
                                       "minúsculas. Pulse Siguiente para continuar." },
        { "PasswordPanel.caption", "Por favor, especifique una contraseña" },
        { "PasswordPane.title", "Contraseña" },
        { "TextDisplayPanel.description", "Por favor, lea la información siguiente." },
        { "RebootAndResumePanel.mustRestart", "Para continuar esta instalación debe reiniciar el sistema." },
        { "RebootPanel.restartNow", "Sí, reiniciar el sistema." },
        { "RebootPanel.restartLater", "No, reiniciaré el sistema más adelante." },
        { "RebootPanel.mustRestart", "Para completar esta instalación debe reiniciar el sistema." },
        { "TextDisplayPanel.text", "Información importante" },
        { "LocaleWizardBeanCondition.defaultLocaleMustBe", "El entorno nacional por omisión debe ser {0}" },
        { "LocaleWizardBeanCondition.defaultLocaleMustNotBe", "El entorno nacional por omisión no debe ser {0}" },
        { "LocaleWizardBeanCondition.errorEvaluation", "ERROR: no se puede evaluar el entorno nacional \"{0}\"" },
        { "ChoiceComponent.caption", "Para seleccionar una opción entre su número, o 0 cuando finalice:" },
        { "ChoiceComponent.continueCaption", "No puede proseguir con esta opción" },
        { "ChoiceComponent.couldNotUnselect", "No se puede deseleccionar, es una selección necesaria..." },
        { "DirectoryInputComponent.specifyDirectory", "Por favor, especifique un nombre de directorio o pulse Intro" },
        { "DirectoryInputComponent.selectDirectory", "Seleccione un directorio" },
        { "DirectoryInputComponent.DirectoryName", "Nombre de directorio" },
        { "DirectoryBrowser.OK", " Bien " },
        { "DirectoryBrowser.Cancel", " Cancelar " },
        { "DirectoryBrowser.Folder", "Carpeta:" },
        { "DirectoryBrowser.Drives", "Unidades:" },
        { "TextInputComponent.invalidTextEntered", "Se ha entrado un texto no válido [{0}]" },
        { "pressEnterToExit", "Pulse Intro para Salir" },
        { "pressEnterToContinue", "Pulse Intro para Continuar" },
        { "ApprovalPanel.title", "Información importante" },
        { "ApprovalPanel.approval", "Aceptar" },
        { "ApprovalPanel.disapproval", "Rechazar" },
        { "ApprovalPanel.queryText", "Entre {0} para aceptar o {1} para rechazar:" },
        { "TextDisplayPanel.caption", "Lea la información importante siguiente:" },
        { "TextDisplayPanel.title", "Información importante" },
        { "PasswordPanel.noPasswordEntered", "Por favor, especifique una contraseña" },
        { "PasswordPanel.label", "Contraseña:" },
        { "PasswordPanel.title", "Contraseña" },
        { "PasswordPanel.wrongPasswordEntered", "La contraseña no es correcta. Compruebe la contraseña y " +
                                                "vuelva a intentarlo." },
        { "RebootPanel.query", "Para un funcionamiento correcto, es necesario rearrancar el sistema. " +
                               "¿Desea rearrancar ahora?" },
        { "LocaleDialog.caption", "Seleccione el entorno nacional que se va a utilizar mientras se ejecuta este " +
                                  "asistente:" },
        { "LocaleDialog.title", "Seleccione el entorno nacional del tiempo de ejecución" },
        { "promptForChocie", "Entre el número correspondiente a su elección" },
        { "typeToQuit", "Escriba {0} para salir" },
        { "enterValueInRange", "Entre un valor entre {0} y {1}" },
        { "noHelp", "No hay ayuda disponible" },
        { "pickOne", "Escriba una, {0} o {1}" },
        { "queryToCreateDirectory", "El directorio {0} no existe. ¿Desea crearlo ahora?" }
    };

}
