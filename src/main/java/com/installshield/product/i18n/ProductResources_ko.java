/*
 * Supplies Korean text for the installer and uninstaller screens, messages and log lines, as
 * key-to-string pairs that Java's resource bundle machinery looks up at run time.
 * ResourceBundle.getBundle picks this class by its _ko suffix when a Korean locale is requested,
 * and calls getContents to fill its lookup table. Callers fetch a string by key and, for entries
 * holding {0}, {1} and so on, format it with MessageFormat-style arguments. The keys must match
 * those the rest of the program asks for. A key absent here is searched for in the bundle's parent
 * chain, if any, before getString throws MissingResourceException.
 */
package com.installshield.product.i18n;

import java.util.ListResourceBundle;

/**
 * Korean localized strings for the product.
 */

public class ProductResources_ko extends ListResourceBundle
{

	/**
	 * Each row is a two-element pair: a String key, then its Korean value. ListResourceBundle
	 * copies the pairs into a map, so a repeated key would keep only its last value, and a null
	 * key or value fails with a NullPointerException when the bundle first loads. In
	 * MessageFormat, placeholders bind by index, not by position in the text. For example,
	 * installedComponentParentNotInVPD shows {1} before {0} to suit Korean word order, yet the
	 * caller still passes the UID first. The doubled quotes in ''P'' and ''설치하지 않음'' print as
	 * single quotes only after formatting. A \n in a value is a literal line break, and the
	 * HTML-like tags are stored here as plain text.
	 */
	static final Object[][] contents = 
	{
		{"Uninstaller.resourcesNotEnsured", "설치해제 프로그램 자원이 확실하지 않습니다. 일부 자원은 설치해제하는 동안 사용하지 못할 수도 있습니다."},

		{"LocalePanel.description", "체크 상자를 표시하는 {0} 국지화된 언어 데이터가 설치됩니다."},
		{"LocalePanel.title", "로케일 선택"},

		{"Files.installError", "하나 이상의 오류가 파일 ({0})의 복사 중에 발생하였습니다. 추가 정보에 대해서는 설치 로그를 참조하십시오."},
		{"Files.illegalReplaceOption", "잘못된 replaceOption 값({0}): 값을 NEVER_REPLACE로 가정"},
		{"Files.replaceExistingFile", "기존 파일 대체"},
		{"Files.olderVersionExists", "{0}의 이전 버전이 이 시스템에 이미 있습니다.이 파일을 대체하시겠습니까?"},
		{"Files.alreadyExist", "{0}이(가) 이 시스템에 이미 있습니다. 이 파일을 대체하시겠습니까?"},
		{"Files.newerVersionExist", "{0}이(가) 이 시스템에 있으며 설치 중인 파일보다 더 새로운 것입니다. 이 파일을 대체하시겠습니까?"},
		{"Files.cannotSetFileAttributes", "파일 속성을 설정할 수 없습니다. 현재 파일 서비스 수행에 의한 작업은 지원되지 않습니다."},
		{"Files.fileAttributeError", "해당 작업에 대한 지원이 가능하지 않으므로 파일 속성을 설정할 수 없습니다."},
		{"Files.cannotSetFileTimes", "파일 횟수를 설정할 수 없습니다. 현재 파일 서비스 수행에 의한 작업은 지원되지 않습니다."},
		{"Files.fileTimesError", "해당 작업에 대한 지원이 가능하지 않으므로 파일 횟수를 설정할 수 없습니다."},
		{"Files.couldNotDeleteDir", "{0} 디렉토리를 삭제할 수 없습니다. "},
		{"Files.uninstallError", "하나 이상의 오류가 파일의 설치 해제 ({0})중 발생했습니다. 추가 정보에 대해서는 설치해제 로그를 참조하십시오."},
		{"Files.couldNotUninstallFiles", "일부 파일은 설치해제 ({0})중 제거할 수 없습니다. 추가 정보에 대해서는 설치해제 로그를 참조하십시오."},
		{"Files.removeExistingFile", "기존 파일 제거"},
		{"Files.fileExisting", "{0}이(가) 이 시스템에 있습니다. 이 파일을 제거하시겠습니까?"},
		{"Files.fileModified", "{0}이(가) 이 시스템에 있으며 설치 이후에 수정되었습니다. 이 파일을 제거하시겠습니까?"},
		{"Files.illegalRemoveOption", "잘못된 removeOption 값({0}): 값을 NEVER_REMOVE(으)로 가정"},
		{"Files.couldNotDeleteFile", "{0} 파일을 삭제할 수 없습니다. "},
		{"Files.fileNotExist", "{0} 파일이 없습니다."},
		{"Files.invalidRegExpression", "유효하지 않은 정규식: {0}"},
		{"Files.couldNotCreateDir", "{0} 디렉토리를 작성할 수 없습니다. "},

		{"ExternalFiles.emptyDirectory", "외부 디렉토리 {0}에 설치할 파일이 없습니다."},

		{"JVMResolution.installJVM", "JVM 설치"},
		{"JVMResolution.installJVMWarning", "JVM(Java Virtual Machine)이 \"{0}\"에 설치 중이며 이 디렉토리 내용을 겹쳐씁니다. 이 디렉토리를 겹쳐쓰겠습니까?"},

		{"Archive.sourceNotExist", "{0} 아카이브 소스가 없습니다."},
		{"Archive.notJARFile", "jar 또는 zip 파일이 아닙니다. "},

		{"DesktopIcon.couldNotCreate", "{0} 데스크탑 아이콘을 작성할 수 없습니다."},
		{"DesktopIcon.couldNotRemove", "{0} 데스크탑 아이콘을 제거할 수 없습니다. "},
		{"DesktopIcon.iconResourceNotFound", "\"{0}\" 아이콘 자원을 찾을 수 없습니다. "},

		{"WelcomePanel.message", "{0}의 InstallShield 마법사에 오신 것을 환영합니다.<p>InstallShield 마법사는 사용자 컴퓨터에 {1}을(를) 설치합니다.<br>계속하려면, 다음을 클릭하십시오. <blockquote font=12>{2}<br>{3}<br>{4}</blockquote>"},
		{"UninstallWelcomePanel.message", "{0}의 InstallShield 마법사에 오신 것을 환영합니다.<p>InstallShield 마법사는 사용자 컴퓨터에서 {1}을(를) 설치해제합니다.<br>계속하려면, 다음을 클릭하십시오.<blockquote font=12>{2}<br>{3}<br>{4}</blockquote>"},

		{"LicensePanel.description",  "다음 사용권 동의서를 주의깊게 읽어 보십시오."},

		{"DestinationPanel.description", "다음을 클릭하여 이 폴더에 \"{0}\"을(를) 설치하거나, 찾아보기를 클릭하여 다른 폴더에 설치하십시오."},
		{"DestinationPanel.directoryNotExist", "디렉토리가 없습니다. 작성하시겠습니까?"},
		{"DestinationPanel.createTheDirectory", "디렉토리 작성"},

		{"FeaturePanel.description", "설치하려는 \"{0}\"에 대한 피처를 선택하십시오."},
		{"FeaturePanel.updateStatus", "피처 상태 갱신"},
		{"FeaturePanel.requiredByProduct", "\"{0}\" 피처는 제품에서 필요합니다."},
		{"FeaturePanel.requiredBy", "\"{0}\" 피처는 {1}에서 필요합니다."},
		{"UninstallFeaturePanel.description", "설치해제하려는 \"{0}\"에 대한 피처를 선택하십시오. "},

		{"ProductCheckPanel.defaultStopMessage", "하나 이상의 제품 점검이 실패하였으므로 이 마법사는 계속할 수 없습니다."},
		{"ProductCheckPanel.defaultOverrideMessage", "하나 이상의 제품 점검이 실패했습니다. 계속 하시겠습니까?"},

		{"SetupTypePanel.description", "사용자에게 가장 적합한 설치 유형을 선택하십시오."},
		{"SetupTypePanel.typicalDisplayName", "일반 설치"},
		{"SetupTypePanel.typicalDescription",  "프로그램은 제안된 구성으로 설치됩니다.\n대부분의 사용자에게 권장됩니다."},
		{"SetupTypePanel.customDisplayName", "사용자 설치"},
		{"SetupTypePanel.customDescription",  "프로그램은 사용자가 선택한 피처로 설치됩니다.\n고급 사용자에게 권장됩니다."},
		{"SummaryPanel.postInstallDescription",  "다음 항목이 설치되었습니다."},
		{"SummaryPanel.postUninstallDescription",  "다음 항목이 설치해제되었습니다."},
		{"SummaryPanel.preInstallDescription",  "다음 항목이 설치됩니다."},
		{"SummaryPanel.preUninstallDescription",  "다음 항목이 설치해제됩니다."},

		{"QProductActionWrapper.couldNotLoadBean", "다음과 같은 예외가 발생하여 \"{0}\" 제품 bean을 로드할 수 없습니다.\n\n"},

		{"UninstallAction.unInstallProduct", "제품 설치해제 중..."},
		{"UninstallAction.operationSuspended", "작업이 현재 중단되었습니다."},

		{"PureJavaProductServiceImpl.forTotalSize", "전체 크기:"},
		{"PureJavaProductServiceImpl.totalSizeNotSupported", "필요한 전체 크기가 현재 파일 서비스 수행에서 지원되지 않습니다."},
		{"PureJavaProductServiceImpl.featureSizeNotSupported", "필요한 피처 크기가 현재 파일 서비스 수행에서 지원되지 않습니다."},
		{"PureJavaProductServiceImpl.uninstallSummary", "{0}이(가) 컴퓨터에서 제거됩니다."},
		{"PureJavaProductServiceImpl.noSummary", "요약이 사용가능하지 않습니다."},
		{"PureJavaProductServiceImpl.invalidSummaryRequest", "이것은 유효하지 않은 요약 유형 요청의 결과일 수 있습니다 -- 예를 들어, 설치해제시 설치 요약 요청이 발생합니다. "},
		{"PureJavaProductServiceImpl.uninstallerNotConfigured", "이 마법사에 대하여 설치해제 프로그램이 올바르게 구성되어 있지 않습니다. 제품의 설치를 올바르게 구성된 설치해제 프로그램없이 계속할 수 없습니다."},
		{"PureJavaProductServiceImpl.cannotCreateUninstallBuilder", "설치해제 빌더를 작성할 수 없습니다."},
		{"PureJavaProductServiceImpl.installationCanceled", "사용자가 설치를 취소했습니다."},
		{"PureJavaProductServiceImpl.installationFailed", "오류가 발생하여 제품 설치가 실패했습니다."},
		{"PureJavaProductServiceImpl.uninstallationFailed", "오류가 발생하여 제품 설치해제가 실패했습니다."},
		{"PureJavaProductServiceImpl.seeLogFile", "자세한 내용에 대해서는 {0} 로그 파일을 참조하십시오."},
		{"PureJavaProductServiceImpl.beInstalledInDir", "{0}이(가) 다음 위치에 설치됩니다."},
		{"PureJavaProductServiceImpl.beUninstalledFromDir", "{0}이(가) 다음 위치로부터 설치해제됩니다."},
		{"PureJavaProductServiceImpl.withFeatures", "다음과 같은 피처가 있습니다."},
		{"PureJavaProductServiceImpl.errorOccurredDuring", "{0} 중 오류가 발생했습니다."},
		{"PureJavaProductServiceImpl.installedWithoutErrors", "InstallShield 마법사가 {0}을(를) 설치했습니다. \n마법사를 종료하려면 종료를 클릭하십시오."},
		{"PureJavaProductServiceImpl.uninstalledWithoutErrors", "InstallShield 마법사가 {0}을(를) 설치해제했습니다. \n마법사를 종료하려면 종료를 클릭하십시오."},
		{"PureJavaProductServiceImpl.warningGeneratedH", "그러나, 다음과 같은 경고가 발생했습니다."},
		{"PureJavaProductServiceImpl.warningGenerated", "다음과 같은 경고가 발생했습니다."},
		{"PureJavaProductServiceImpl.updateUninstallerToNewFile", "제품 설치해제 프로그램을 삭제할 수 없으며, 갱신된 설치해제 프로그램이 새로운 파일에 기록됩니다."},
		{"PureJavaProductServiceImpl.couldNotDeleteUninstaller", "제품 설치해제 프로그램을 삭제할 수 없습니다."},
		{"PureJavaProductServiceImpl.couldNotDeleteUninstallerResources", "제품 설치해제 프로그램 자원을 삭제할 수 없습니다."},
		{"PureJavaProductServiceImpl.unresolvedReference", "제품 트리 또는 VPD의 displayName = {0} 및 UID = {1}을(를) 사용하는 참조를 해결할 수 없습니다."},
		{"PureJavaProductServiceImpl.installedComponentNotInVPD", "UID = {0}인 설치 구성요소가 VPD에 없습니다."},
		{"PureJavaProductServiceImpl.installedComponentParentNotInVPD", "displayName = {1}인 설치 구성요소의 UID = {0}인 상위 구성요소가 VPD에 없습니다."},
		{"PureJavaProductServiceImpl.Installer.createUninstaller", "설치해제 프로그램 작성 중..."},
		{"PureJavaProductServiceImpl.Installer.installing", "{0} 설치 중..."},
		{"PureJavaProductServiceImpl.Uninstaller.uninstalling", "{0} 설치해제 중..."},
		{"PureJavaProductServiceImpl.couldNotUpdateUninstallerResources", "제품 설치해제 프로그램 자원을 갱신할 수 없습니다."},
		{"PureJavaProductServiceImpl.DiskSpaceCheck.nativeSupportRequired", "필요한 디스크 공간을 점검하려면 파일 서비스 지원이 필요합니다. "},
		{"PureJavaProductServiceImpl.DiskSpaceCheck.invalidProductSource", "제품 소스 \"{0}\"이(가) 유효하지 않습니다."},
		{"PureJavaProductServiceImpl.DiskSpaceCheck.insufficientSpace", "경고: {0} 파티션에 선택된 항목을 설치하는 데 필요한 공간이 부족합니다. 선택된 항목을 설치하려면 추가적인 공간 {1}이(가) 필요합니다."},
		{"PureJavaProductServiceImpl.DependenciesCheck.unresolvedDependency", "해결되지 않은 종속성: {0}은(는) {1}에 해결되지 않은 종속성을 가지고 있습니다."},
		{"PureJavaProductServiceImpl.DependenciesCheck.parentNotFound", "상위 프로세스가 없습니다."},
		{"PureJavaProductServiceImpl.ValidInstallationCheck.nothingToInstall", "이번 설치 결과 설치된 것이 아무 것도 없습니다."},
		{"ProductBeanPropertyMethod.oneArgError", "오류: ''P'' 메소드에 대해 1 또는 2 인수가 예상됩니다."},
		{"errorOccured", "오류가 발생했습니다. "},
		{"uiSupportError", "{0} ({1})을(를) 계속할 수 없습니다. 그 이유는 응답이 사용자로부터 요구되었고 현재 마법사 사용자 인터페이스가 사용자 입력 요청을 지원하지 않기 때문입니다."},
		{"noServiceManager", "서비스 관리자가 초기화되지 않았습니다."},
		{"featureAlreadyInstalled", "설치됨"},
		{"LicensePanel.approval", "사용권 동의서 규약을 승인합니다."},
		{"LicensePanel.disapproval", "사용권 동의서 규약을 승인하지 않습니다."},
		{"LicensePanel.caption", "다음 사용권 동의서를 주의깊게 읽어 보십시오."},
		{"LicensePanel.title", "사용권 동의서"},
		{"JVMSearchPanel.title", "Java (TM) Virtual Machine 탐색"},
		{"JVMSearchPanel.description", "프로그램을 올바르게 가동하려면 JVM(Java Virtual Machine)이 필요합니다. InstallShield 마법사는 필요한 JVM이 이미 컴퓨터에 설치되어 있는지 점검 중 입니다."},
		{"JVMSearchPanel.searching", "JVM(Java Virtual Machine) 탐색 중...  기다리십시오."},
		{"JVMSearchPanel.installDescription", "호환가능한 JVM(Virtual Machine)이 사용자 컴퓨터에 없습니다. 그러나, 설치를 함으로써 호환가능한 JVM이 번들되며 지금 설치할 수 있습니다."},
		{"JVMSearchPanel.installQuestion", "번들된 JVM(Java Virtual Machine)을 설치하겠습니까?"},
		{"JVMSearchPanel.installYes", "예 - 번들된 JVM을 지금 설치합니다."},
		{"JVMSearchPanel.installNo", "아니오 - 번들된 JVM을 설치하지 않습니다."},
		{"JVMSearchPanel.installing", "Java Virtual Machine 설치 중... 기다리십시오."},
		{"JVMSearchPanel.specifyDescription", "설치 중인 응용프로그램과 함께 사용할 JVM(Java Virtual Machine)을 지정하십시오."},
		{"JVMSearchPanel.specifyLabel", "JVM: "},
		{"JVMSearchPanel.notFound", "JVM이 없습니다."},
		{"JVMSearchPanel.notFoundHints", "아래 나열된 Java Virtual Machines 중 하나를 설치하고 설치를 다시 시작하십시오."},
		{"JVMSearchPanel.notFoundStop", "적합한 JVM(Java Virtual Machine)이 없습니다. 응용프로그램을 설치할 수 없습니다."},
		{"JVMSearchPanel.notFoundContinue", "적합한 JVM(Java Virtual Machine)이 시스템에 없습니다. 뒤로를 클릭한 다음 반복하여 적합한 JVM을 찾거나 JVM을 사용하지 않고 계속하려면 다음을 클릭하십시오."},
		{"JVMSearchPanel.notFoundContinueNotes", "설치된 실행 스크립트가 제대로 작동하지 않음에 주의하십시오. "},
		{"JVMSearchPanel.locatedAt", "JVM은 다음에 위치합니다."},
		{"JVMSearchPanel.searchDone", "탐색이 완료되었습니다."},
		{"JVMSearchPanel.installDone", "설치가 완료되었습니다."},
		{"JVMSearchPanel.specifyAgain", "지정된 JVM이 없습니다. 사용자 국지 시스템에서 기존 JVM을 지정하십시오. "},
    {"InstallAction.stopedByUser", "제품 설치가 사용자 요청으로 정지되었습니다."},
    {"InstallAction.cannotStart", "설치를 시작할 수 없습니다."},
    {"InstallAction.queryCancel", "이 작업을 취소하시겠습니까?"},
    {"InstallAction.installDone", "설치가 완료되었습니다."},
   	{"InstallAction.updateUninstaller", "설치해제 프로그램 갱신 중..."},
    {"UninstallAction.caption", "제품 설치해제 중..."},
    {"UninstallAction.title", "설치해제 중 . . ."},
    {"UninstallAction.progress", "\n{0} 설치해제 중."},
   	{"FeaturePanel.title", "피처 선택"},
    {"FeaturePanel.title.uninstall", "피처 설치해제"},
    {"FeaturePanel.selectFeature", "특정 피처를 점검하려면 해당 번호를 입력하거나, 종료시 0을 입력하십시오."},
    {"FeaturePanel.featureDisabled", "죄송합니다. \"{0}\"이(가) 작동 불가능합니다. 선택하거나 선택 취소할 수 없습니다. 계속하려면 ENTER를 누르십시오."},
    {"DestinationPanel.label", "대상 폴더"},
    {"SetupTypePanel.promptForSelect", "원하는 설치 유형에 해당하는 번호를 선택하십시오."},
   	{"SetupTypePanel.title", "설치 유형"},
    {"SetupTypePanel.title.uninstall", "설치해제 유형"},
    {"ProductPanel.alreadyInstalled", "* 이 제품은 이미 설치되어 있고 ''설치하지 않음''으로 설정되었습니다.  기존 설치에 겾쳐쓰려면, 기본 설치 또는 사용자 설치를 선택하십시오. "},
    {"ProductPanel.selectProduct", "설치할 제품을 선택하십시오."},
   	{"ProductPanel.fullInstall", "전체"},
    {"ProductPanel.noInstall", "설치하지\n않음"},
    {"ProductPanel.desciption", "각 제품에 대해 원하는 설치 유형을 선택하십시오."},
    {"ProductPanel.title", "제품 선택"},
    {"ProductPanel.product", "제품"},
    {"ProductPanel.setupType", "설치 유형"},
    {"SummaryPanel.content.destination", "대상: "},
    {"SummaryPanel.content.installedFeatures", "설치된 피처: "},
    {"SummaryPanel.content.selectedFeatures", "선택된 피처: "},
    {"SummaryPanel.content.uninstalledFeatures", "설치해제된 피처: "},
    {"SummaryPanel.description.postinstall", "다음 항목이 설치되었습니다."},
    {"SummaryPanel.description.postuninstall", "다음 항목이 설치해제되었습니다."},
    {"SummaryPanel.description.preinstall", "다음 항목이 설치됩니다."},
    {"SummaryPanel.description.preuninstall", "다음 항목이 설치해제됩니다."},
    {"SummaryPanel.content.unavailable", "요약이 사용가능하지 않습니니다."},
   	{"SummaryPanel.title.postinstall", "설치 요약"},
   	{"SummaryPanel.title.postuninstall", "설치해제 요약"},
   	{"SummaryPanel.title.preinstall", "설치 준비"},
   	{"SummaryPanel.title.preuninstall", "설치해제 준비"},
    {"WelcomePanel.message.uninstall", "{0} 설치해제를 환영합니다. 설치해제를 시작하려면, 다음을 클릭하십시오. 취소 버튼을 클릭하여 언제든지 설치해제를 종료할 수 있습니다. \n "},
    {"WelcomePanel.title", "환영합니다."},
    {"WelcomePanel.warning", "경고: 이 프로그램은 저작권법 및 국제 조약에 의해 보호됩니다. \n 이 프로그램이나 이 프로그램의 일부를 권한없이 복제하거나 분배하면, 민사 및 형사법에 저촉되며, 법으로 가능한 최대 범위까지 기소됩니다.\n"},
    {"timeRemaining", "남은 시간: {0}"},
    {"failed", "실패했습니다."},
    {"cannotCreateDirectory", "오류: {0} 디렉토리를 작성할 수 없습니다. "},
    {"notWritable", "오류: {0}은(는) 쓰기 가능하지 않습니다."},
    {"installFailed", "제품 설치에 실패했습니다."},
    {"UninstallFeaturePanel.publiclyShared", "피처 \"{0}\"이(가) 공유되었습니다. 설치해제는 외부 종속성을 해제할 것입니다."},
    {"installingProduct", "제품 설치 중..."},
    {"copyingFiles", "파일 복사 중. "},
    {"creatingDesktopIcon", "데스크탑 아이콘 작성 중."},
    {"removingJVM", "Java Virtual Machine 해제 중. "},
    {"creatingProductLauncher", "제품 실행기 작성 중. "},
    {"modifyingAsciiFile", "ASCII 파일 수정 중."},
    {"updatingEnvironmentVariable", "환경 변수 갱신 중."},
    {"updatingRegistryValues", "레지스트리 값 갱신 중."},
    {"installationError", "설치 중에 오류가 발생했습니다."},
    {"uninstallationError", "설치해제 중에 오류가 발생했습니다."}
};

  /**
   * ListResourceBundle calls this to build its key-to-value table, so changes to the array take
   * effect only for bundles loaded afterwards. It hands back the shared static array itself, the
   * same object on every call. The pairs must follow the {key, value} layout shown above, or
   * loading the bundle fails with an exception. Worked example:
   * getString("Files.couldNotDeleteDir") returns "{0} 디렉토리를 삭제할 수 없습니다. ". Formatting that with
   * "/tmp/a" gives "/tmp/a 디렉토리를 삭제할 수 없습니다. ", and the trailing space is kept because it is part
   * of the stored value.
   */
  public Object[][] getContents()
  {
    // Placeholders with no matching argument are left unfilled. For example, WelcomePanel.message
    // expects five arguments, {0} to {4}; if MessageFormat gets only three, the text {3} and {4}
    // appears literally in the output, and extra arguments are ignored. Values with no
    // placeholders, such as "failed" or "copyingFiles", can be shown directly without formatting.
    // Any value that contains single quotes, however, is altered by MessageFormat, because a quote
    // marks the start of quoted text.
    return contents;
  }
}
