/*
 * Supplies Spanish text for the wizard's messages, button labels and console prompts through the
 * standard ResourceBundle lookup. ResourceBundle.getBundle picks this class for Spanish locales
 * because the class name ends in _es. It then calls getContents to build its key map. Keys missing
 * here, such as the GB, MB and KB size units, are looked up in the parent bundles of the lookup
 * chain. Texts containing {0} or {1} are MessageFormat patterns that callers fill with arguments.
 */
package com.installshield.wizard.i18n;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; handleGetObject, getKeys and getString come from
 * ListResourceBundle, which answers from the pairs below.
 */
public class WizardResources_es extends ListResourceBundle {
	/**
	 * Returns the shared static array itself rather than a copy, so every instance serves the same
	 * pairs; ListResourceBundle reads it once and keeps the result in a map.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a String key followed by its text, and a key listed twice would keep only its
	 * last row in the superclass map. Keys are shared with the other language bundles, so the same
	 * lookup yields the Spanish wording. Doubled quotes, as in ''W'', print as one quote only
	 * after MessageFormat. " Cancelar " and " Bien " are returned with their padding spaces. With
	 * argument 42, percentCompleteAt yields "42% Completado". The console yes character is "s",
	 * not "y".
	 */
	static final Object[][] contents = {
		{"Wizard.badCondition", "No puede ejecutarse el asistente debido a la siguiente condición: {0}"},
		{"WizardLoader.couldNotLoadService", "AVISO: no se ha podido cargar los servicios especificados en {0}"},
		{"AWTWizardUI.selectLanguage", "Seleccione el idioma que desea utilizar con este asistente."},
		{"WizardBuilder.buildStopped", "La creación se ha detenido a causa de errores"},
		{"WizardBuilder.buildFinished", "Creación finalizada ({0} segundos)"},
		{"WizardAction.cancelOperation", "¿Cancelar la operación actual?"},
		{"WizardBeansPropertiesMethod.oneArgError", "ERROR: se esperaba 1 argumento para el método ''W''"},
		{"WizardBeansPropertiesMethod.couldNotReadProp", "no se ha podido leer la propiedad {0} para el bean {1} porque se ha producido el error siguiente: "},
		{"AWTWizardUI.initializeWizard", "Inicializando el asistente..."},
		{"AWTWizardUI.cannotCancelOperation", "No se puede cancelar la operación actual."},
		{"AWTWizardUI.cannotSuspendOperation", "No se puede suspender la operación actual. "},
		{"AWTWizardUI.wantToExit", "¿Desea salir?"},
		{"ErrorMessagePanel.title", "Error del asistente"},
		{"ErrorMessagePanel.description", "Se ha producido un error. Lea el mensaje de error que se proporciona  para obtener más información."},
		{"PureJavaFileServiceImpl.couldNotMoveFile", "No se ha podido mover el archivo de {0} a {1} porque no se ha podido suprimir {2} "},
		{"PureJavaFileServiceImpl.couldNotMoveFileException", "No se ha podido mover el archivo de {0} a {1}: "},
		{"WizardServicesFactory.noRemotePackage", "El paquete remoto no está disponible."},
		{"QWizardBeanWrapper.couldNotLoadBean", "No se ha podido cargar el bean del asistente \"{0}\" porque se ha producido la siguiente excepción:\n\n"},
		{"pressEnterToExit", "Pulse Intro para Salir"},
		{"pressEnterToContinue", "Pulse Intro para Continuar"},
		{"cancel", " Cancelar "},
		{"close", "Cerrar"},
		{"finish", "Finalizar"},
		{"ok", " Bien "},
		{"yes", "Sí"},
		{"no", "No"},
		{"yesToAll", "Sí a Todo"},
		{"noToAll", "No a Todo"},
		{"confirm", "Confirmar"},
		{"browse", "Examinar"},
		{"continue", "Continuar"},
		{"exit", "Salir"},
		{"errorAt", "ERROR: "},
		{"back", "< Anterior"},
		{"next", "Siguiente >"},
		{"install", "Instalar"},
		{"percentComplete", "% Completado"},
		{"percentCompleteAt", "{0}% Completado"},
		{"getParentFrameError", "No se puede obtener la trama padre de un componente nulo."},
		{"launcherTitle", "Asistente de InstallShield"},
		{"ttyDisplayEnterChoice", "Entre el número correspondiente a su elección"},
		{"ttyDisplayQuit", "Escriba {0} para salir"},
		{"ttyDisplayCharN", "n"},
		{"ttyDisplayContinue", "Pulse INTRO para {0}"},
		{"ttyDisplayCharQ", "q"},
		{"ttyDisplayQuestionMark", "?"},
		{"ttyDisplayReadText", "lea el texto"},
		{"ttyDisplayCharY", "s"},
		{"ttyDisplayEnterValueRange", "Entre un valor entre {0} y {1}"},
		{"ttyDisplayNoHelp", "No hay ayuda disponible"},
		{"ttyDisplaySelectChoice", "Escriba una, {0} o {1}"},
		{"ttyDisplayNoDefault", "No hay valores por omisión"},
		{"installer", "Instalador"},
		{"uninstaller", "Desinstalador"},
		{"wizard.frame.title", "{0} - Asistente de InstallShield"},
		{"dismiss", "Descartar"},
		{"notReboot", "No rearrancar"},
		{"reboot", "Rearrancar"},
		{"stop", "Detener"},
		{"extracting", "Extrayendo..."},
		{"initializing", "Inicializando..."},
		{"transferring", "Transfiriendo Asistente..."},
		{"about", "Acerca de..."},
		{"change", "Cambiar..."},
		{"installed", "Instalado"},
		{"noEnoughSpace", "AVISO: La partición {0} no tiene suficiente espacio para instalar los elementos seleccionados. Se necesita {1} de espacio adicional para instalar los elementos seleccionados."},
		{"uninstall", "Desinstalar"}
	};
}
