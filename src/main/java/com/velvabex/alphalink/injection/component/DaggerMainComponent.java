/*
 * Builds each screen's presenter on request and stores it in the activity or fragment that asked.
 * Each request builds a new chain of objects. A new MainRepository goes into a new
 * MainServiceImpl, and MainModule turns that into the MainService handed to a new presenter. The
 * presenter also receives a lifecycle provider and a context read from the ActivityComponent, and
 * is then written into the view's mPresenter field. Callers get the component from builder(),
 * which requires an ActivityComponent and falls back to a new MainModule, then call the inject
 * overload for their screen. Nothing is cached, so screens that use the same presenter type still
 * get separate instances, and the CutActivity and LabelActivity overloads set nothing.
 */
package com.velvabex.alphalink.injection.component;

import cn.teltenor.common.injection.component.ActivityComponent;
import cn.teltenor.common.presenter.AppPresenter_MembersInjector;
import cn.teltenor.common.presenter.activity.AppMvpActivity_MembersInjector;
import cn.teltenor.common.presenter.fragment.AppMvpFragment_MembersInjector;

import com.velvabex.alphalink.data.repository.MainRepository;
import com.velvabex.alphalink.injection.module.MainModule;
import com.velvabex.alphalink.injection.module.MainModule_ProvidesMainServiceFactory;
import com.velvabex.alphalink.presenter.ChatPresenter;
import com.velvabex.alphalink.presenter.ChatPresenter_Factory;
import com.velvabex.alphalink.presenter.ChatPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.CollectionDocPresenter;
import com.velvabex.alphalink.presenter.CollectionDocPresenter_Factory;
import com.velvabex.alphalink.presenter.CollectionDocPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.CommonPresenter;
import com.velvabex.alphalink.presenter.CommonPresenter_Factory;
import com.velvabex.alphalink.presenter.CommonPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.CompanyPresenter;
import com.velvabex.alphalink.presenter.CompanyPresenter_Factory;
import com.velvabex.alphalink.presenter.CompanyPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.DetailCompanyPresenter;
import com.velvabex.alphalink.presenter.DetailCompanyPresenter_Factory;
import com.velvabex.alphalink.presenter.DetailCompanyPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.DetailJobPresenter;
import com.velvabex.alphalink.presenter.DetailJobPresenter_Factory;
import com.velvabex.alphalink.presenter.DetailJobPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.DynamicPresenter;
import com.velvabex.alphalink.presenter.DynamicPresenter_Factory;
import com.velvabex.alphalink.presenter.DynamicPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.EduPresenter;
import com.velvabex.alphalink.presenter.EduPresenter_Factory;
import com.velvabex.alphalink.presenter.EduPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.FeedBackPresenter;
import com.velvabex.alphalink.presenter.FeedBackPresenter_Factory;
import com.velvabex.alphalink.presenter.FeedBackPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.FollowEduPresenter;
import com.velvabex.alphalink.presenter.FollowEduPresenter_Factory;
import com.velvabex.alphalink.presenter.FollowEduPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.FollowTopicPresenter;
import com.velvabex.alphalink.presenter.FollowTopicPresenter_Factory;
import com.velvabex.alphalink.presenter.FollowTopicPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.FragmentFindPresenter;
import com.velvabex.alphalink.presenter.FragmentFindPresenter_Factory;
import com.velvabex.alphalink.presenter.FragmentFindPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.FragmentNewsPresenter;
import com.velvabex.alphalink.presenter.FragmentNewsPresenter_Factory;
import com.velvabex.alphalink.presenter.FragmentNewsPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.FragmentWorkPresenter;
import com.velvabex.alphalink.presenter.FragmentWorkPresenter_Factory;
import com.velvabex.alphalink.presenter.FragmentWorkPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.FriendAcceptPresenter;
import com.velvabex.alphalink.presenter.FriendAcceptPresenter_Factory;
import com.velvabex.alphalink.presenter.FriendAcceptPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.GoodFriendPresenter;
import com.velvabex.alphalink.presenter.GoodFriendPresenter_Factory;
import com.velvabex.alphalink.presenter.GoodFriendPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.HomeDetailPresenter;
import com.velvabex.alphalink.presenter.HomeDetailPresenter_Factory;
import com.velvabex.alphalink.presenter.HomeDetailPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.InfoPresenter;
import com.velvabex.alphalink.presenter.InfoPresenter_Factory;
import com.velvabex.alphalink.presenter.InfoPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.JSPresenter;
import com.velvabex.alphalink.presenter.JSPresenter_Factory;
import com.velvabex.alphalink.presenter.JSPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.JobOtherPresenter;
import com.velvabex.alphalink.presenter.JobOtherPresenter_Factory;
import com.velvabex.alphalink.presenter.JobOtherPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.JobPresenter;
import com.velvabex.alphalink.presenter.JobPresenter_Factory;
import com.velvabex.alphalink.presenter.JobPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.MainPresenter;
import com.velvabex.alphalink.presenter.MainPresenter_Factory;
import com.velvabex.alphalink.presenter.MainPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.MinePresenter;
import com.velvabex.alphalink.presenter.MinePresenter_Factory;
import com.velvabex.alphalink.presenter.MinePresenter_MembersInjector;
import com.velvabex.alphalink.presenter.MobileChangePresenter;
import com.velvabex.alphalink.presenter.MobileChangePresenter_Factory;
import com.velvabex.alphalink.presenter.MobileChangePresenter_MembersInjector;
import com.velvabex.alphalink.presenter.MyCompanyPresenter;
import com.velvabex.alphalink.presenter.MyCompanyPresenter_Factory;
import com.velvabex.alphalink.presenter.MyCompanyPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.MyResumePresenter;
import com.velvabex.alphalink.presenter.MyResumePresenter_Factory;
import com.velvabex.alphalink.presenter.MyResumePresenter_MembersInjector;
import com.velvabex.alphalink.presenter.PersonalDataPresenter;
import com.velvabex.alphalink.presenter.PersonalDataPresenter_Factory;
import com.velvabex.alphalink.presenter.PersonalDataPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.PwdChangePresenter;
import com.velvabex.alphalink.presenter.PwdChangePresenter_Factory;
import com.velvabex.alphalink.presenter.PwdChangePresenter_MembersInjector;
import com.velvabex.alphalink.presenter.RankingPresenter;
import com.velvabex.alphalink.presenter.RankingPresenter_Factory;
import com.velvabex.alphalink.presenter.RankingPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.ReleasePresenter;
import com.velvabex.alphalink.presenter.ReleasePresenter_Factory;
import com.velvabex.alphalink.presenter.ReleasePresenter_MembersInjector;
import com.velvabex.alphalink.presenter.ReplyDetailPresenter;
import com.velvabex.alphalink.presenter.ReplyDetailPresenter_Factory;
import com.velvabex.alphalink.presenter.ReplyDetailPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.ReplyMessagePresenter;
import com.velvabex.alphalink.presenter.ReplyMessagePresenter_Factory;
import com.velvabex.alphalink.presenter.ReplyMessagePresenter_MembersInjector;
import com.velvabex.alphalink.presenter.ReplyPresenter;
import com.velvabex.alphalink.presenter.ReplyPresenter_Factory;
import com.velvabex.alphalink.presenter.ReplyPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.ResumeDetailPresenter;
import com.velvabex.alphalink.presenter.ResumeDetailPresenter_Factory;
import com.velvabex.alphalink.presenter.ResumeDetailPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.ResumePresenter;
import com.velvabex.alphalink.presenter.ResumePresenter_Factory;
import com.velvabex.alphalink.presenter.ResumePresenter_MembersInjector;
import com.velvabex.alphalink.presenter.SchoolAddListPresenter;
import com.velvabex.alphalink.presenter.SchoolAddListPresenter_Factory;
import com.velvabex.alphalink.presenter.SchoolAddListPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.SchoolAddPresenter;
import com.velvabex.alphalink.presenter.SchoolAddPresenter_Factory;
import com.velvabex.alphalink.presenter.SchoolAddPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.SchoolAuthByArtificialPresenter;
import com.velvabex.alphalink.presenter.SchoolAuthByArtificialPresenter_Factory;
import com.velvabex.alphalink.presenter.SchoolAuthByArtificialPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.SchoolAuthPresenter;
import com.velvabex.alphalink.presenter.SchoolAuthPresenter_Factory;
import com.velvabex.alphalink.presenter.SchoolAuthPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.SchoolFriendPresenter;
import com.velvabex.alphalink.presenter.SchoolFriendPresenter_Factory;
import com.velvabex.alphalink.presenter.SchoolFriendPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.SchoolListPresenter;
import com.velvabex.alphalink.presenter.SchoolListPresenter_Factory;
import com.velvabex.alphalink.presenter.SchoolListPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.SearchMainPresenter;
import com.velvabex.alphalink.presenter.SearchMainPresenter_Factory;
import com.velvabex.alphalink.presenter.SearchMainPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.SelectMajorPresenter;
import com.velvabex.alphalink.presenter.SelectMajorPresenter_Factory;
import com.velvabex.alphalink.presenter.SelectMajorPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.SettingPresenter;
import com.velvabex.alphalink.presenter.SettingPresenter_Factory;
import com.velvabex.alphalink.presenter.SettingPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.SportMessagePresenter;
import com.velvabex.alphalink.presenter.SportMessagePresenter_Factory;
import com.velvabex.alphalink.presenter.SportMessagePresenter_MembersInjector;
import com.velvabex.alphalink.presenter.SystemMessagePresenter;
import com.velvabex.alphalink.presenter.SystemMessagePresenter_Factory;
import com.velvabex.alphalink.presenter.SystemMessagePresenter_MembersInjector;
import com.velvabex.alphalink.presenter.TagEduDetailPresenter;
import com.velvabex.alphalink.presenter.TagEduDetailPresenter_Factory;
import com.velvabex.alphalink.presenter.TagEduDetailPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.TagEduPresenter;
import com.velvabex.alphalink.presenter.TagEduPresenter_Factory;
import com.velvabex.alphalink.presenter.TagEduPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.TagTopicDetailPresenter;
import com.velvabex.alphalink.presenter.TagTopicDetailPresenter_Factory;
import com.velvabex.alphalink.presenter.TagTopicDetailPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.TagTopicPresenter;
import com.velvabex.alphalink.presenter.TagTopicPresenter_Factory;
import com.velvabex.alphalink.presenter.TagTopicPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.TagUserPresenter;
import com.velvabex.alphalink.presenter.TagUserPresenter_Factory;
import com.velvabex.alphalink.presenter.TagUserPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.UploadUserPresenter;
import com.velvabex.alphalink.presenter.UploadUserPresenter_Factory;
import com.velvabex.alphalink.presenter.UploadUserPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.UserInfoPresenter;
import com.velvabex.alphalink.presenter.UserInfoPresenter_Factory;
import com.velvabex.alphalink.presenter.UserInfoPresenter_MembersInjector;
import com.velvabex.alphalink.presenter.UserPresenter;
import com.velvabex.alphalink.presenter.UserPresenter_Factory;
import com.velvabex.alphalink.presenter.UserPresenter_MembersInjector;
import com.velvabex.alphalink.service.MainService;
import com.velvabex.alphalink.service.impl.MainServiceImpl;
import com.velvabex.alphalink.service.impl.MainServiceImpl_Factory;
import com.velvabex.alphalink.service.impl.MainServiceImpl_MembersInjector;
import com.velvabex.alphalink.ui.activity.AuthoritativeRankingActivity;
import com.velvabex.alphalink.ui.activity.ChatActivity;
import com.velvabex.alphalink.ui.activity.CutActivity;
import com.velvabex.alphalink.ui.activity.DetailCompanyActivity;
import com.velvabex.alphalink.ui.activity.DetailJobActivity;
import com.velvabex.alphalink.ui.activity.FeedBackActivity;
import com.velvabex.alphalink.ui.activity.FriendAcceptActivity;
import com.velvabex.alphalink.ui.activity.GoodFriendActivity;
import com.velvabex.alphalink.ui.activity.HomeDetailActivity;
import com.velvabex.alphalink.ui.activity.JobOtherActivity;
import com.velvabex.alphalink.ui.activity.LabelActivity;
import com.velvabex.alphalink.ui.activity.MainActivity;
import com.velvabex.alphalink.ui.activity.MobileChangeActivity;
import com.velvabex.alphalink.ui.activity.MyCompangActivity;
import com.velvabex.alphalink.ui.activity.MyResumeActivty;
import com.velvabex.alphalink.ui.activity.NickNameActivity;
import com.velvabex.alphalink.ui.activity.PersonalDataActivity;
import com.velvabex.alphalink.ui.activity.PwdChangeActivity;
import com.velvabex.alphalink.ui.activity.ReleaseActivity;
import com.velvabex.alphalink.ui.activity.ReplyActivity;
import com.velvabex.alphalink.ui.activity.ReplyDetailActivity;
import com.velvabex.alphalink.ui.activity.ReplyMessageActivity;
import com.velvabex.alphalink.ui.activity.ResumeActivity;
import com.velvabex.alphalink.ui.activity.ResumeDetailActivity;
import com.velvabex.alphalink.ui.activity.SchoolAddActivity;
import com.velvabex.alphalink.ui.activity.SchoolAddListActivity;
import com.velvabex.alphalink.ui.activity.SchoolAuthActivity;
import com.velvabex.alphalink.ui.activity.SchoolAuthByArtificialActivity;
import com.velvabex.alphalink.ui.activity.SchoolFriendActivity;
import com.velvabex.alphalink.ui.activity.SchoolListActivity;
import com.velvabex.alphalink.ui.activity.SearchMainActivity;
import com.velvabex.alphalink.ui.activity.SeePicActivity;
import com.velvabex.alphalink.ui.activity.SelectMajorActivity;
import com.velvabex.alphalink.ui.activity.SettingActivity;
import com.velvabex.alphalink.ui.activity.SignActivity;
import com.velvabex.alphalink.ui.activity.SplashActivity;
import com.velvabex.alphalink.ui.activity.SportMessageActivity;
import com.velvabex.alphalink.ui.activity.SystemMessageActivity;
import com.velvabex.alphalink.ui.activity.TagEduActivity;
import com.velvabex.alphalink.ui.activity.TagEduDetailActivity;
import com.velvabex.alphalink.ui.activity.TagTopicActivity;
import com.velvabex.alphalink.ui.activity.TagTopicDetailActivity;
import com.velvabex.alphalink.ui.activity.TagUserActivity;
import com.velvabex.alphalink.ui.activity.UserInfoActivity;
import com.velvabex.alphalink.ui.activity.WebActivity;
import com.velvabex.alphalink.ui.fragment.CollectionDocFragment;
import com.velvabex.alphalink.ui.fragment.CompanyFragment;
import com.velvabex.alphalink.ui.fragment.DynamicFragment;
import com.velvabex.alphalink.ui.fragment.EduFragment;
import com.velvabex.alphalink.ui.fragment.FindFragment;
import com.velvabex.alphalink.ui.fragment.FollowEduFragment;
import com.velvabex.alphalink.ui.fragment.FollowTopicFragment;
import com.velvabex.alphalink.ui.fragment.FollowUserFragment;
import com.velvabex.alphalink.ui.fragment.InfoFragment;
import com.velvabex.alphalink.ui.fragment.InfosFragment;
import com.velvabex.alphalink.ui.fragment.JobFragment;
import com.velvabex.alphalink.ui.fragment.MineFragment;
import com.velvabex.alphalink.ui.fragment.NewsFragment;
import com.velvabex.alphalink.ui.fragment.ResumeFragment;
import com.velvabex.alphalink.ui.fragment.UserFragment;
import com.velvabex.alphalink.ui.fragment.WorkFragment;

import dagger.internal.Preconditions;

/**
 * Implements MainComponent by sending each public inject overload to a private injectX method,
 * which builds the object graph and writes it into the target. The component's only state is the
 * module and the upstream component copied from the Builder. Only initialize assigns them, so one
 * component can serve any number of inject calls, and each call builds its own presenter, service
 * and repository.
 */
public final class DaggerMainComponent implements MainComponent {
  /**
   * Passed to the module's provider method on every getMainService call. It is the MainModule
   * given to Builder.mainModule, or one that build created itself, so it is never null once the
   * constructor has run.
   */
  private MainModule mainModule;

  /**
   * Supplies the lifecycle provider and context given to every presenter. Build will not construct
   * the component without it, so reading this field never meets null. Its return values are still
   * checked one by one each time a presenter is filled.
   */
  private ActivityComponent activityComponent;

  /**
   * Private, so every component comes from Builder.build, which has already put in the default
   * module and checked for the ActivityComponent before this constructor runs.
   */
  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Only public way to start building: returns an empty Builder. Call activityComponent(...),
   * which is required, and optionally mainModule(...), then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a MainServiceImpl and gives it its repository before returning, so the service is
   * complete by the time MainModule sees it. Every call yields a distinct service with its own new
   * MainRepository.
   */
  private MainServiceImpl getMainServiceImpl() {
    return injectMainServiceImpl(MainServiceImpl_Factory.newMainServiceImpl());
  }

  /**
   * Produces the MainService handed to presenters by passing the stored module and a freshly built
   * MainServiceImpl to the module's provider method; presenters receive exactly what that method
   * returns. Because getMainServiceImpl runs on every call, two presenters built one after the
   * other get two different MainServiceImpl objects and two repositories.
   */
  private MainService getMainService() {
    return MainModule_ProvidesMainServiceFactory.proxyProvidesMainService(
        mainModule, getMainServiceImpl());
  }

  /**
   * Creates a MinePresenter through its factory, then fills its lifecycle provider, context and
   * service. MineFragment is its only user here.
   */
  private MinePresenter getMinePresenter() {
    return injectMinePresenter(MinePresenter_Factory.newMinePresenter());
  }

  /**
   * New DynamicPresenter per call, filled by injectDynamicPresenter before it is returned, so
   * DynamicFragment never sees a half-filled presenter unless that method throws.
   */
  private DynamicPresenter getDynamicPresenter() {
    return injectDynamicPresenter(DynamicPresenter_Factory.newDynamicPresenter());
  }

  /**
   * Feeds FindFragment. The presenter type's name differs from the fragment's, so search by type
   * rather than by screen name when tracing it.
   */
  private FragmentFindPresenter getFragmentFindPresenter() {
    return injectFragmentFindPresenter(FragmentFindPresenter_Factory.newFragmentFindPresenter());
  }

  /**
   * Creates a FragmentWorkPresenter for WorkFragment. Like every getter here it reads
   * activityComponent, so it only works on a component produced by build.
   */
  private FragmentWorkPresenter getFragmentWorkPresenter() {
    return injectFragmentWorkPresenter(FragmentWorkPresenter_Factory.newFragmentWorkPresenter());
  }

  /**
   * Creates a FragmentNewsPresenter for NewsFragment. Each call yields a new presenter with its
   * own MainService chain.
   */
  private FragmentNewsPresenter getFragmentNewsPresenter() {
    return injectFragmentNewsPresenter(FragmentNewsPresenter_Factory.newFragmentNewsPresenter());
  }

  /**
   * Creates a CollectionDocPresenter for CollectionDocFragment; no instance is kept between calls.
   */
  private CollectionDocPresenter getCollectionDocPresenter() {
    return injectCollectionDocPresenter(CollectionDocPresenter_Factory.newCollectionDocPresenter());
  }

  /**
   * Used by two fragment types, InfoFragment and InfosFragment. Each injection calls this
   * separately, so the two fragments never share one InfoPresenter, even within one component.
   */
  private InfoPresenter getInfoPresenter() {
    return injectInfoPresenter(InfoPresenter_Factory.newInfoPresenter());
  }

  /**
   * Creates a UserPresenter for UserFragment, with the usual three fields set before return.
   */
  private UserPresenter getUserPresenter() {
    return injectUserPresenter(UserPresenter_Factory.newUserPresenter());
  }

  /**
   * Creates an EduPresenter for EduFragment through its factory and member filling.
   */
  private EduPresenter getEduPresenter() {
    return injectEduPresenter(EduPresenter_Factory.newEduPresenter());
  }

  /**
   * Creates a FollowEduPresenter for FollowEduFragment.
   */
  private FollowEduPresenter getFollowEduPresenter() {
    return injectFollowEduPresenter(FollowEduPresenter_Factory.newFollowEduPresenter());
  }

  /**
   * Creates a FollowTopicPresenter for FollowTopicFragment.
   */
  private FollowTopicPresenter getFollowTopicPresenter() {
    return injectFollowTopicPresenter(FollowTopicPresenter_Factory.newFollowTopicPresenter());
  }

  /**
   * Used by both FollowUserFragment and GoodFriendActivity. The fragment and the activity each get
   * a separately built GoodFriendPresenter with its own service.
   */
  private GoodFriendPresenter getGoodFriendPresenter() {
    return injectGoodFriendPresenter(GoodFriendPresenter_Factory.newGoodFriendPresenter());
  }

  /**
   * Creates a MainPresenter for MainActivity. Despite the shared name it has no tie to MainModule
   * beyond receiving a MainService like every other presenter.
   */
  private MainPresenter getMainPresenter() {
    return injectMainPresenter(MainPresenter_Factory.newMainPresenter());
  }

  /**
   * Creates a SearchMainPresenter for SearchMainActivity.
   */
  private SearchMainPresenter getSearchMainPresenter() {
    return injectSearchMainPresenter(SearchMainPresenter_Factory.newSearchMainPresenter());
  }

  /**
   * Creates a ReleasePresenter for ReleaseActivity.
   */
  private ReleasePresenter getReleasePresenter() {
    return injectReleasePresenter(ReleasePresenter_Factory.newReleasePresenter());
  }

  /**
   * Creates a HomeDetailPresenter for HomeDetailActivity.
   */
  private HomeDetailPresenter getHomeDetailPresenter() {
    return injectHomeDetailPresenter(HomeDetailPresenter_Factory.newHomeDetailPresenter());
  }

  /**
   * Creates a PwdChangePresenter for PwdChangeActivity.
   */
  private PwdChangePresenter getPwdChangePresenter() {
    return injectPwdChangePresenter(PwdChangePresenter_Factory.newPwdChangePresenter());
  }

  /**
   * Used by PersonalDataActivity and also by SeePicActivity, so changes to PersonalDataPresenter's
   * members affect both screens. Each still gets its own instance.
   */
  private PersonalDataPresenter getPersonalDataPresenter() {
    return injectPersonalDataPresenter(PersonalDataPresenter_Factory.newPersonalDataPresenter());
  }

  /**
   * Used by NickNameActivity and SignActivity; both activities receive separate
   * UploadUserPresenter instances of the same type.
   */
  private UploadUserPresenter getUploadUserPresenter() {
    return injectUploadUserPresenter(UploadUserPresenter_Factory.newUploadUserPresenter());
  }

  /**
   * Creates a RankingPresenter; its one user is AuthoritativeRankingActivity.
   */
  private RankingPresenter getRankingPresenter() {
    return injectRankingPresenter(RankingPresenter_Factory.newRankingPresenter());
  }

  /**
   * Creates a ReplyDetailPresenter for ReplyDetailActivity.
   */
  private ReplyDetailPresenter getReplyDetailPresenter() {
    return injectReplyDetailPresenter(ReplyDetailPresenter_Factory.newReplyDetailPresenter());
  }

  /**
   * Creates a UserInfoPresenter for UserInfoActivity.
   */
  private UserInfoPresenter getUserInfoPresenter() {
    return injectUserInfoPresenter(UserInfoPresenter_Factory.newUserInfoPresenter());
  }

  /**
   * Creates a FeedBackPresenter for FeedBackActivity.
   */
  private FeedBackPresenter getFeedBackPresenter() {
    return injectFeedBackPresenter(FeedBackPresenter_Factory.newFeedBackPresenter());
  }

  /**
   * Creates a SchoolListPresenter for SchoolListActivity.
   */
  private SchoolListPresenter getSchoolListPresenter() {
    return injectSchoolListPresenter(SchoolListPresenter_Factory.newSchoolListPresenter());
  }

  /**
   * Creates a SchoolAddPresenter for SchoolAddActivity. It is a different type from
   * SchoolAddListPresenter, which serves SchoolAddListActivity.
   */
  private SchoolAddPresenter getSchoolAddPresenter() {
    return injectSchoolAddPresenter(SchoolAddPresenter_Factory.newSchoolAddPresenter());
  }

  /**
   * Creates a SchoolAuthPresenter for SchoolAuthActivity. SchoolAuthByArtificialActivity uses its
   * own presenter type instead.
   */
  private SchoolAuthPresenter getSchoolAuthPresenter() {
    return injectSchoolAuthPresenter(SchoolAuthPresenter_Factory.newSchoolAuthPresenter());
  }

  /**
   * Creates a SelectMajorPresenter for SelectMajorActivity.
   */
  private SelectMajorPresenter getSelectMajorPresenter() {
    return injectSelectMajorPresenter(SelectMajorPresenter_Factory.newSelectMajorPresenter());
  }

  /**
   * Creates a SystemMessagePresenter for SystemMessageActivity.
   */
  private SystemMessagePresenter getSystemMessagePresenter() {
    return injectSystemMessagePresenter(SystemMessagePresenter_Factory.newSystemMessagePresenter());
  }

  /**
   * Creates a SportMessagePresenter for SportMessageActivity.
   */
  private SportMessagePresenter getSportMessagePresenter() {
    return injectSportMessagePresenter(SportMessagePresenter_Factory.newSportMessagePresenter());
  }

  /**
   * Creates a ReplyMessagePresenter for ReplyMessageActivity.
   */
  private ReplyMessagePresenter getReplyMessagePresenter() {
    return injectReplyMessagePresenter(ReplyMessagePresenter_Factory.newReplyMessagePresenter());
  }

  /**
   * Creates a MobileChangePresenter for MobileChangeActivity.
   */
  private MobileChangePresenter getMobileChangePresenter() {
    return injectMobileChangePresenter(MobileChangePresenter_Factory.newMobileChangePresenter());
  }

  /**
   * Creates a ReplyPresenter for ReplyActivity. It is separate from ReplyDetailPresenter and
   * ReplyMessagePresenter.
   */
  private ReplyPresenter getReplyPresenter() {
    return injectReplyPresenter(ReplyPresenter_Factory.newReplyPresenter());
  }

  /**
   * Creates a JSPresenter; WebActivity is the only screen wired to it.
   */
  private JSPresenter getJSPresenter() {
    return injectJSPresenter(JSPresenter_Factory.newJSPresenter());
  }

  /**
   * Creates a CommonPresenter; in this component only SplashActivity receives one.
   */
  private CommonPresenter getCommonPresenter() {
    return injectCommonPresenter(CommonPresenter_Factory.newCommonPresenter());
  }

  /**
   * Creates a SchoolAddListPresenter for SchoolAddListActivity.
   */
  private SchoolAddListPresenter getSchoolAddListPresenter() {
    return injectSchoolAddListPresenter(SchoolAddListPresenter_Factory.newSchoolAddListPresenter());
  }

  /**
   * Creates a SchoolAuthByArtificialPresenter for SchoolAuthByArtificialActivity.
   */
  private SchoolAuthByArtificialPresenter getSchoolAuthByArtificialPresenter() {
    return injectSchoolAuthByArtificialPresenter(
        SchoolAuthByArtificialPresenter_Factory.newSchoolAuthByArtificialPresenter());
  }

  /**
   * Creates a TagUserPresenter for TagUserActivity.
   */
  private TagUserPresenter getTagUserPresenter() {
    return injectTagUserPresenter(TagUserPresenter_Factory.newTagUserPresenter());
  }

  /**
   * Creates a TagEduPresenter for TagEduActivity. The detail screen uses TagEduDetailPresenter
   * instead.
   */
  private TagEduPresenter getTagEduPresenter() {
    return injectTagEduPresenter(TagEduPresenter_Factory.newTagEduPresenter());
  }

  /**
   * Creates a TagTopicPresenter for TagTopicActivity.
   */
  private TagTopicPresenter getTagTopicPresenter() {
    return injectTagTopicPresenter(TagTopicPresenter_Factory.newTagTopicPresenter());
  }

  /**
   * Creates a TagEduDetailPresenter for TagEduDetailActivity.
   */
  private TagEduDetailPresenter getTagEduDetailPresenter() {
    return injectTagEduDetailPresenter(TagEduDetailPresenter_Factory.newTagEduDetailPresenter());
  }

  /**
   * Creates a TagTopicDetailPresenter for TagTopicDetailActivity.
   */
  private TagTopicDetailPresenter getTagTopicDetailPresenter() {
    return injectTagTopicDetailPresenter(
        TagTopicDetailPresenter_Factory.newTagTopicDetailPresenter());
  }

  /**
   * Creates a SettingPresenter for SettingActivity.
   */
  private SettingPresenter getSettingPresenter() {
    return injectSettingPresenter(SettingPresenter_Factory.newSettingPresenter());
  }

  /**
   * Creates a ChatPresenter for ChatActivity.
   */
  private ChatPresenter getChatPresenter() {
    return injectChatPresenter(ChatPresenter_Factory.newChatPresenter());
  }

  /**
   * Creates a FriendAcceptPresenter for FriendAcceptActivity.
   */
  private FriendAcceptPresenter getFriendAcceptPresenter() {
    return injectFriendAcceptPresenter(FriendAcceptPresenter_Factory.newFriendAcceptPresenter());
  }

  /**
   * Used by both ResumeActivity and ResumeFragment. When the fragment sits inside that activity,
   * they still hold two distinct ResumePresenter objects, so no state passes between them through
   * the presenter.
   */
  private ResumePresenter getResumePresenter() {
    return injectResumePresenter(ResumePresenter_Factory.newResumePresenter());
  }

  /**
   * Creates a ResumeDetailPresenter for ResumeDetailActivity.
   */
  private ResumeDetailPresenter getResumeDetailPresenter() {
    return injectResumeDetailPresenter(ResumeDetailPresenter_Factory.newResumeDetailPresenter());
  }

  /**
   * Creates a MyCompanyPresenter, which is delivered to MyCompangActivity; the activity name is
   * spelled as it stands.
   */
  private MyCompanyPresenter getMyCompanyPresenter() {
    return injectMyCompanyPresenter(MyCompanyPresenter_Factory.newMyCompanyPresenter());
  }

  /**
   * Creates a MyResumePresenter for MyResumeActivty.
   */
  private MyResumePresenter getMyResumePresenter() {
    return injectMyResumePresenter(MyResumePresenter_Factory.newMyResumePresenter());
  }

  /**
   * Creates a SchoolFriendPresenter for SchoolFriendActivity.
   */
  private SchoolFriendPresenter getSchoolFriendPresenter() {
    return injectSchoolFriendPresenter(SchoolFriendPresenter_Factory.newSchoolFriendPresenter());
  }

  /**
   * Creates a JobPresenter for JobFragment.
   */
  private JobPresenter getJobPresenter() {
    return injectJobPresenter(JobPresenter_Factory.newJobPresenter());
  }

  /**
   * Creates a CompanyPresenter for CompanyFragment. It is separate from MyCompanyPresenter and
   * DetailCompanyPresenter.
   */
  private CompanyPresenter getCompanyPresenter() {
    return injectCompanyPresenter(CompanyPresenter_Factory.newCompanyPresenter());
  }

  /**
   * Creates a JobOtherPresenter for JobOtherActivity.
   */
  private JobOtherPresenter getJobOtherPresenter() {
    return injectJobOtherPresenter(JobOtherPresenter_Factory.newJobOtherPresenter());
  }

  /**
   * Creates a DetailCompanyPresenter for DetailCompanyActivity.
   */
  private DetailCompanyPresenter getDetailCompanyPresenter() {
    return injectDetailCompanyPresenter(DetailCompanyPresenter_Factory.newDetailCompanyPresenter());
  }

  /**
   * Creates a DetailJobPresenter for DetailJobActivity; this is the last presenter getter.
   */
  private DetailJobPresenter getDetailJobPresenter() {
    return injectDetailJobPresenter(DetailJobPresenter_Factory.newDetailJobPresenter());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Copies references rather than keeping the builder, so calling the builder's setters after
    // build does not change this component.
    this.activityComponent = builder.activityComponent;
    this.mainModule = builder.mainModule;
  }

  /**
   * Every inject overload only forwards to its private helper. Calling one twice on the same view
   * builds and stores a second presenter in place of the first.
   */
  @Override
  public void inject(MineFragment MineFragment) {
    injectMineFragment(MineFragment);
  }

  @Override
  public void inject(DynamicFragment DynamicFragment) {
    injectDynamicFragment(DynamicFragment);
  }

  @Override
  public void inject(FindFragment FindFragment) {
    injectFindFragment(FindFragment);
  }

  @Override
  public void inject(WorkFragment WorkFragment) {
    injectWorkFragment(WorkFragment);
  }

  @Override
  public void inject(NewsFragment NewsFragment) {
    injectNewsFragment(NewsFragment);
  }

  @Override
  public void inject(CollectionDocFragment CollectionDocFragment) {
    injectCollectionDocFragment(CollectionDocFragment);
  }

  /**
   * InfoFragment and the overload below for InfosFragment both end in a new InfoPresenter.
   */
  @Override
  public void inject(InfoFragment infoFragment) {
    injectInfoFragment(infoFragment);
  }

  /**
   * InfosFragment is wired to InfoPresenter, the same presenter type as InfoFragment.
   */
  @Override
  public void inject(InfosFragment infosFragment) {
    injectInfosFragment(infosFragment);
  }

  @Override
  public void inject(UserFragment userFragment) {
    injectUserFragment(userFragment);
  }

  @Override
  public void inject(EduFragment eduFragment) {
    injectEduFragment(eduFragment);
  }

  @Override
  public void inject(FollowEduFragment followEduFragment) {
    injectFollowEduFragment(followEduFragment);
  }

  @Override
  public void inject(FollowTopicFragment followTopicFragment) {
    injectFollowTopicFragment(followTopicFragment);
  }

  /**
   * FollowUserFragment receives a GoodFriendPresenter, not a presenter named after the fragment.
   */
  @Override
  public void inject(FollowUserFragment followUserFragment) {
    injectFollowUserFragment(followUserFragment);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(SearchMainActivity searchMainActivity) {
    injectSearchMainActivity(searchMainActivity);
  }

  @Override
  public void inject(ReleaseActivity releaseActivity) {
    injectReleaseActivity(releaseActivity);
  }

  @Override
  public void inject(HomeDetailActivity homeDetailActivity) {
    injectHomeDetailActivity(homeDetailActivity);
  }

  @Override
  public void inject(PwdChangeActivity pwdChangeActivity) {
    injectPwdChangeActivity(pwdChangeActivity);
  }

  @Override
  public void inject(PersonalDataActivity personalDataActivity) {
    injectPersonalDataActivity(personalDataActivity);
  }

  /**
   * NickNameActivity is served by UploadUserPresenter, as is SignActivity below.
   */
  @Override
  public void inject(NickNameActivity nickNameActivity) {
    injectNickNameActivity(nickNameActivity);
  }

  @Override
  public void inject(SignActivity signActivity) {
    injectSignActivity(signActivity);
  }

  /**
   * AuthoritativeRankingActivity is served by RankingPresenter.
   */
  @Override
  public void inject(AuthoritativeRankingActivity authoritativeRankingActivity) {
    injectAuthoritativeRankingActivity(authoritativeRankingActivity);
  }

  @Override
  public void inject(ReplyDetailActivity replyDetailActivity) {
    injectReplyDetailActivity(replyDetailActivity);
  }

  @Override
  public void inject(UserInfoActivity userInfoActivity) {
    injectUserInfoActivity(userInfoActivity);
  }

  /**
   * GoodFriendActivity gets the same presenter type as FollowUserFragment.
   */
  @Override
  public void inject(GoodFriendActivity goodFriendActivity) {
    injectGoodFriendActivity(goodFriendActivity);
  }

  @Override
  public void inject(FeedBackActivity feedBackActivity) {
    injectFeedBackActivity(feedBackActivity);
  }

  @Override
  public void inject(SchoolListActivity schoolListActivity) {
    injectSchoolListActivity(schoolListActivity);
  }

  @Override
  public void inject(SchoolAddActivity schoolAddActivity) {
    injectSchoolAddActivity(schoolAddActivity);
  }

  @Override
  public void inject(SchoolAuthActivity schoolAuthActivity) {
    injectSchoolAuthActivity(schoolAuthActivity);
  }

  @Override
  public void inject(SelectMajorActivity selectMajorActivity) {
    injectSelectMajorActivity(selectMajorActivity);
  }

  @Override
  public void inject(SystemMessageActivity systemMessageActivity) {
    injectSystemMessageActivity(systemMessageActivity);
  }

  @Override
  public void inject(SportMessageActivity sportMessageActivity) {
    injectSportMessageActivity(sportMessageActivity);
  }

  @Override
  public void inject(ReplyMessageActivity replyMessageActivity) {
    injectReplyMessageActivity(replyMessageActivity);
  }

  @Override
  public void inject(MobileChangeActivity mobileChangeActivity) {
    injectMobileChangeActivity(mobileChangeActivity);
  }

  @Override
  public void inject(ReplyActivity replyActivity) {
    injectReplyActivity(replyActivity);
  }

  /**
   * WebActivity is served by JSPresenter.
   */
  @Override
  public void inject(WebActivity webActivity) {
    injectWebActivity(webActivity);
  }

  /**
   * SeePicActivity reuses the PersonalDataPresenter type rather than having its own.
   */
  @Override
  public void inject(SeePicActivity seePicActivity) {
    injectSeePicActivity(seePicActivity);
  }

  /**
   * SplashActivity is the sole user of CommonPresenter.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(SchoolAddListActivity schoolAddListActivity) {
    injectSchoolAddListActivity(schoolAddListActivity);
  }

  @Override
  public void inject(SchoolAuthByArtificialActivity schoolAuthByArtificialActivity) {
    injectSchoolAuthByArtificialActivity(schoolAuthByArtificialActivity);
  }

  @Override
  public void inject(TagUserActivity tagUserActivity) {
    injectTagUserActivity(tagUserActivity);
  }

  @Override
  public void inject(TagEduActivity tagEduActivity) {
    injectTagEduActivity(tagEduActivity);
  }

  @Override
  public void inject(TagTopicActivity tagTopicActivity) {
    injectTagTopicActivity(tagTopicActivity);
  }

  @Override
  public void inject(TagEduDetailActivity tagEduDetailActivity) {
    injectTagEduDetailActivity(tagEduDetailActivity);
  }

  @Override
  public void inject(TagTopicDetailActivity tagTopicDetailActivity) {
    injectTagTopicDetailActivity(tagTopicDetailActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  @Override
  public void inject(ChatActivity chatActivity) {
    injectChatActivity(chatActivity);
  }

  @Override
  public void inject(FriendAcceptActivity friendAcceptActivity) {
    injectFriendAcceptActivity(friendAcceptActivity);
  }

  /**
   * ResumeActivity and ResumeFragment (further down) are both served by ResumePresenter.
   */
  @Override
  public void inject(ResumeActivity resumeActivity) {
    injectResumeActivity(resumeActivity);
  }

  @Override
  public void inject(ResumeDetailActivity resumeDetailActivity) {
    injectResumeDetailActivity(resumeDetailActivity);
  }

  /**
   * The MyCompangActivity spelling belongs to the activity class; its presenter type is
   * MyCompanyPresenter.
   */
  @Override
  public void inject(MyCompangActivity myCompangActivity) {
    injectMyCompangActivity(myCompangActivity);
  }

  @Override
  public void inject(MyResumeActivty myResumeActivty) {
    injectMyResumeActivty(myResumeActivty);
  }

  @Override
  public void inject(SchoolFriendActivity schoolFriendActivity) {
    injectSchoolFriendActivity(schoolFriendActivity);
  }

  @Override
  public void inject(JobFragment jobFragment) {
    injectJobFragment(jobFragment);
  }

  @Override
  public void inject(CompanyFragment companyFragment) {
    injectCompanyFragment(companyFragment);
  }

  @Override
  public void inject(ResumeFragment resumeFragment) {
    injectResumeFragment(resumeFragment);
  }

  @Override
  public void inject(JobOtherActivity jobOtherActivity) {
    injectJobOtherActivity(jobOtherActivity);
  }

  @Override
  public void inject(DetailCompanyActivity detailCompanyActivity) {
    injectDetailCompanyActivity(detailCompanyActivity);
  }

  @Override
  public void inject(DetailJobActivity detailJobActivity) {
    injectDetailJobActivity(detailJobActivity);
  }

  /**
   * Gives the service a new MainRepository on each call, so no repository state survives from one
   * presenter's service to the next.
   */
  private MainServiceImpl injectMainServiceImpl(MainServiceImpl instance) {
    MainServiceImpl_MembersInjector.injectRepository(instance, new MainRepository());
    return instance;
  }

  /**
   * Fills a presenter in a fixed order: lifecycle provider, context, then service. Both component
   * values are fetched fresh from activityComponent each time. Either one coming back null throws
   * a NullPointerException carrying the message shown, before any service or repository is built.
   */
  private MinePresenter injectMinePresenter(MinePresenter instance) {
    // If lifecycleProvider() returns null, the exception fires before any field of the instance is
    // set.
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    // Runs after the lifecycle provider is set. A null context here throws with that field already
    // filled, but the partly filled instance is never returned or stored.
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    // The service is built last, so a failure in the two checks above never leaves an unused
    // MainServiceImpl and MainRepository behind.
    MinePresenter_MembersInjector.injectMainService(instance, getMainService());
    // Returned so the getter can hand the presenter on in one expression.
    return instance;
  }

  /**
   * Stores a new MinePresenter through the fragment-side member setter. All fragment targets go
   * through AppMvpFragment_MembersInjector, while activities use AppMvpActivity_MembersInjector.
   */
  private MineFragment injectMineFragment(MineFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getMinePresenter());
    return instance;
  }

  /**
   * Same three-step fill as injectMinePresenter, with the null checks on lifecycle provider and
   * context first and the service last.
   */
  private DynamicPresenter injectDynamicPresenter(DynamicPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    DynamicPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * Writes a new DynamicPresenter into the fragment's mPresenter.
   */
  private DynamicFragment injectDynamicFragment(DynamicFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getDynamicPresenter());
    return instance;
  }

  /**
   * Lifecycle provider and context from activityComponent, then a new MainService, in the order
   * shared by all presenter fillers.
   */
  private FragmentFindPresenter injectFragmentFindPresenter(FragmentFindPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    FragmentFindPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * FindFragment's presenter field receives a FragmentFindPresenter.
   */
  private FindFragment injectFindFragment(FindFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getFragmentFindPresenter());
    return instance;
  }

  /**
   * Standard fill for FragmentWorkPresenter; a null component value stops it before the service is
   * built.
   */
  private FragmentWorkPresenter injectFragmentWorkPresenter(FragmentWorkPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    FragmentWorkPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * WorkFragment's mPresenter is set to a newly built FragmentWorkPresenter.
   */
  private WorkFragment injectWorkFragment(WorkFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getFragmentWorkPresenter());
    return instance;
  }

  /**
   * Standard fill for FragmentNewsPresenter: the two checked component values, then its own
   * MainService.
   */
  private FragmentNewsPresenter injectFragmentNewsPresenter(FragmentNewsPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    FragmentNewsPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * NewsFragment's mPresenter gets a FragmentNewsPresenter.
   */
  private NewsFragment injectNewsFragment(NewsFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getFragmentNewsPresenter());
    return instance;
  }

  /**
   * Standard fill for CollectionDocPresenter.
   */
  private CollectionDocPresenter injectCollectionDocPresenter(CollectionDocPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    CollectionDocPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * Sets the fragment's presenter to a new CollectionDocPresenter.
   */
  private CollectionDocFragment injectCollectionDocFragment(
      CollectionDocFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getCollectionDocPresenter());
    return instance;
  }

  /**
   * Filled once per getInfoPresenter call, which both Info fragments trigger on their own.
   */
  private InfoPresenter injectInfoPresenter(InfoPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    InfoPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * Gives InfoFragment its own InfoPresenter.
   */
  private InfoFragment injectInfoFragment(InfoFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getInfoPresenter());
    return instance;
  }

  /**
   * Same presenter type as InfoFragment, but getInfoPresenter runs again here, so this is a
   * second, independent instance.
   */
  private InfosFragment injectInfosFragment(InfosFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getInfoPresenter());
    return instance;
  }

  /**
   * Standard fill for UserPresenter.
   */
  private UserPresenter injectUserPresenter(UserPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UserPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * UserFragment receives a new UserPresenter.
   */
  private UserFragment injectUserFragment(UserFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getUserPresenter());
    return instance;
  }

  /**
   * Standard fill for EduPresenter.
   */
  private EduPresenter injectEduPresenter(EduPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    EduPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * EduFragment receives a new EduPresenter.
   */
  private EduFragment injectEduFragment(EduFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getEduPresenter());
    return instance;
  }

  /**
   * Standard fill for FollowEduPresenter.
   */
  private FollowEduPresenter injectFollowEduPresenter(FollowEduPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    FollowEduPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * FollowEduFragment receives a new FollowEduPresenter.
   */
  private FollowEduFragment injectFollowEduFragment(FollowEduFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getFollowEduPresenter());
    return instance;
  }

  /**
   * Standard fill for FollowTopicPresenter.
   */
  private FollowTopicPresenter injectFollowTopicPresenter(FollowTopicPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    FollowTopicPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * FollowTopicFragment receives a new FollowTopicPresenter.
   */
  private FollowTopicFragment injectFollowTopicFragment(
      FollowTopicFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getFollowTopicPresenter());
    return instance;
  }

  /**
   * Filler shared by FollowUserFragment and GoodFriendActivity; each of them reaches it through
   * its own getGoodFriendPresenter call.
   */
  private GoodFriendPresenter injectGoodFriendPresenter(GoodFriendPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    GoodFriendPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * The fragment-side use of GoodFriendPresenter, set through the fragment member setter.
   */
  private FollowUserFragment injectFollowUserFragment(
      FollowUserFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getGoodFriendPresenter());
    return instance;
  }

  /**
   * Standard fill for MainPresenter.
   */
  private MainPresenter injectMainPresenter(MainPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MainPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * MainActivity's mPresenter is set through the activity member setter.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  /**
   * Standard fill for SearchMainPresenter.
   */
  private SearchMainPresenter injectSearchMainPresenter(SearchMainPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SearchMainPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * SearchMainActivity receives a new SearchMainPresenter.
   */
  private SearchMainActivity injectSearchMainActivity(SearchMainActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getSearchMainPresenter());
    return instance;
  }

  /**
   * Standard fill for ReleasePresenter.
   */
  private ReleasePresenter injectReleasePresenter(ReleasePresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ReleasePresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * ReleaseActivity receives a new ReleasePresenter.
   */
  private ReleaseActivity injectReleaseActivity(ReleaseActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getReleasePresenter());
    return instance;
  }

  /**
   * Standard fill for HomeDetailPresenter.
   */
  private HomeDetailPresenter injectHomeDetailPresenter(HomeDetailPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    HomeDetailPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * HomeDetailActivity receives a new HomeDetailPresenter.
   */
  private HomeDetailActivity injectHomeDetailActivity(HomeDetailActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getHomeDetailPresenter());
    return instance;
  }

  /**
   * Standard fill for PwdChangePresenter.
   */
  private PwdChangePresenter injectPwdChangePresenter(PwdChangePresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    PwdChangePresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * PwdChangeActivity receives a new PwdChangePresenter.
   */
  private PwdChangeActivity injectPwdChangeActivity(PwdChangeActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getPwdChangePresenter());
    return instance;
  }

  /**
   * Filler for PersonalDataPresenter, reached from both PersonalDataActivity and SeePicActivity.
   */
  private PersonalDataPresenter injectPersonalDataPresenter(PersonalDataPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    PersonalDataPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * PersonalDataActivity receives its own PersonalDataPresenter.
   */
  private PersonalDataActivity injectPersonalDataActivity(PersonalDataActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getPersonalDataPresenter());
    return instance;
  }

  /**
   * Filler for UploadUserPresenter, reached from NickNameActivity and SignActivity.
   */
  private UploadUserPresenter injectUploadUserPresenter(UploadUserPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UploadUserPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * NickNameActivity gets a new UploadUserPresenter.
   */
  private NickNameActivity injectNickNameActivity(NickNameActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getUploadUserPresenter());
    return instance;
  }

  /**
   * SignActivity also gets an UploadUserPresenter, built separately from NickNameActivity's.
   */
  private SignActivity injectSignActivity(SignActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getUploadUserPresenter());
    return instance;
  }

  /**
   * Standard fill for RankingPresenter.
   */
  private RankingPresenter injectRankingPresenter(RankingPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    RankingPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * AuthoritativeRankingActivity's presenter field gets a RankingPresenter.
   */
  private AuthoritativeRankingActivity injectAuthoritativeRankingActivity(
      AuthoritativeRankingActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getRankingPresenter());
    return instance;
  }

  /**
   * Standard fill for ReplyDetailPresenter.
   */
  private ReplyDetailPresenter injectReplyDetailPresenter(ReplyDetailPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ReplyDetailPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * ReplyDetailActivity receives a new ReplyDetailPresenter.
   */
  private ReplyDetailActivity injectReplyDetailActivity(ReplyDetailActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getReplyDetailPresenter());
    return instance;
  }

  /**
   * Standard fill for UserInfoPresenter.
   */
  private UserInfoPresenter injectUserInfoPresenter(UserInfoPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    UserInfoPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * UserInfoActivity receives a new UserInfoPresenter.
   */
  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getUserInfoPresenter());
    return instance;
  }

  /**
   * GoodFriendActivity has no filler of its own for GoodFriendPresenter; it reuses the one defined
   * above with FollowUserFragment.
   */
  private GoodFriendActivity injectGoodFriendActivity(GoodFriendActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getGoodFriendPresenter());
    return instance;
  }

  /**
   * Standard fill for FeedBackPresenter.
   */
  private FeedBackPresenter injectFeedBackPresenter(FeedBackPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    FeedBackPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * FeedBackActivity receives a new FeedBackPresenter.
   */
  private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getFeedBackPresenter());
    return instance;
  }

  /**
   * Standard fill for SchoolListPresenter.
   */
  private SchoolListPresenter injectSchoolListPresenter(SchoolListPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SchoolListPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * SchoolListActivity receives a new SchoolListPresenter.
   */
  private SchoolListActivity injectSchoolListActivity(SchoolListActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getSchoolListPresenter());
    return instance;
  }

  /**
   * Standard fill for SchoolAddPresenter.
   */
  private SchoolAddPresenter injectSchoolAddPresenter(SchoolAddPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SchoolAddPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * SchoolAddActivity receives a new SchoolAddPresenter.
   */
  private SchoolAddActivity injectSchoolAddActivity(SchoolAddActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getSchoolAddPresenter());
    return instance;
  }

  /**
   * Standard fill for SchoolAuthPresenter.
   */
  private SchoolAuthPresenter injectSchoolAuthPresenter(SchoolAuthPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SchoolAuthPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * SchoolAuthActivity receives a new SchoolAuthPresenter.
   */
  private SchoolAuthActivity injectSchoolAuthActivity(SchoolAuthActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getSchoolAuthPresenter());
    return instance;
  }

  /**
   * Standard fill for SelectMajorPresenter.
   */
  private SelectMajorPresenter injectSelectMajorPresenter(SelectMajorPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SelectMajorPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * SelectMajorActivity receives a new SelectMajorPresenter.
   */
  private SelectMajorActivity injectSelectMajorActivity(SelectMajorActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getSelectMajorPresenter());
    return instance;
  }

  /**
   * Standard fill for SystemMessagePresenter.
   */
  private SystemMessagePresenter injectSystemMessagePresenter(SystemMessagePresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SystemMessagePresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * SystemMessageActivity receives a new SystemMessagePresenter.
   */
  private SystemMessageActivity injectSystemMessageActivity(SystemMessageActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getSystemMessagePresenter());
    return instance;
  }

  /**
   * Standard fill for SportMessagePresenter.
   */
  private SportMessagePresenter injectSportMessagePresenter(SportMessagePresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SportMessagePresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * SportMessageActivity receives a new SportMessagePresenter.
   */
  private SportMessageActivity injectSportMessageActivity(SportMessageActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getSportMessagePresenter());
    return instance;
  }

  /**
   * Standard fill for ReplyMessagePresenter.
   */
  private ReplyMessagePresenter injectReplyMessagePresenter(ReplyMessagePresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ReplyMessagePresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * ReplyMessageActivity receives a new ReplyMessagePresenter.
   */
  private ReplyMessageActivity injectReplyMessageActivity(ReplyMessageActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getReplyMessagePresenter());
    return instance;
  }

  /**
   * Standard fill for MobileChangePresenter.
   */
  private MobileChangePresenter injectMobileChangePresenter(MobileChangePresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MobileChangePresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * MobileChangeActivity receives a new MobileChangePresenter.
   */
  private MobileChangeActivity injectMobileChangeActivity(MobileChangeActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getMobileChangePresenter());
    return instance;
  }

  /**
   * Standard fill for ReplyPresenter.
   */
  private ReplyPresenter injectReplyPresenter(ReplyPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ReplyPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * ReplyActivity receives a new ReplyPresenter.
   */
  private ReplyActivity injectReplyActivity(ReplyActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getReplyPresenter());
    return instance;
  }

  /**
   * Standard fill for JSPresenter.
   */
  private JSPresenter injectJSPresenter(JSPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    JSPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * WebActivity's presenter field gets a JSPresenter.
   */
  private WebActivity injectWebActivity(WebActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getJSPresenter());
    return instance;
  }

  /**
   * SeePicActivity has no presenter type of its own here; it gets a separately built
   * PersonalDataPresenter.
   */
  private SeePicActivity injectSeePicActivity(SeePicActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getPersonalDataPresenter());
    return instance;
  }

  /**
   * Standard fill for CommonPresenter.
   */
  private CommonPresenter injectCommonPresenter(CommonPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    CommonPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * SplashActivity's presenter field gets a CommonPresenter.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getCommonPresenter());
    return instance;
  }

  /**
   * Standard fill for SchoolAddListPresenter.
   */
  private SchoolAddListPresenter injectSchoolAddListPresenter(SchoolAddListPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SchoolAddListPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * SchoolAddListActivity receives a new SchoolAddListPresenter.
   */
  private SchoolAddListActivity injectSchoolAddListActivity(SchoolAddListActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getSchoolAddListPresenter());
    return instance;
  }

  /**
   * Standard fill for SchoolAuthByArtificialPresenter.
   */
  private SchoolAuthByArtificialPresenter injectSchoolAuthByArtificialPresenter(
      SchoolAuthByArtificialPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SchoolAuthByArtificialPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * SchoolAuthByArtificialActivity receives a new SchoolAuthByArtificialPresenter.
   */
  private SchoolAuthByArtificialActivity injectSchoolAuthByArtificialActivity(
      SchoolAuthByArtificialActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getSchoolAuthByArtificialPresenter());
    return instance;
  }

  /**
   * Standard fill for TagUserPresenter.
   */
  private TagUserPresenter injectTagUserPresenter(TagUserPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    TagUserPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * TagUserActivity receives a new TagUserPresenter.
   */
  private TagUserActivity injectTagUserActivity(TagUserActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getTagUserPresenter());
    return instance;
  }

  /**
   * Standard fill for TagEduPresenter.
   */
  private TagEduPresenter injectTagEduPresenter(TagEduPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    TagEduPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * TagEduActivity receives a new TagEduPresenter.
   */
  private TagEduActivity injectTagEduActivity(TagEduActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getTagEduPresenter());
    return instance;
  }

  /**
   * Standard fill for TagTopicPresenter.
   */
  private TagTopicPresenter injectTagTopicPresenter(TagTopicPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    TagTopicPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * TagTopicActivity receives a new TagTopicPresenter.
   */
  private TagTopicActivity injectTagTopicActivity(TagTopicActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getTagTopicPresenter());
    return instance;
  }

  /**
   * Standard fill for TagEduDetailPresenter.
   */
  private TagEduDetailPresenter injectTagEduDetailPresenter(TagEduDetailPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    TagEduDetailPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * TagEduDetailActivity receives a new TagEduDetailPresenter.
   */
  private TagEduDetailActivity injectTagEduDetailActivity(TagEduDetailActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getTagEduDetailPresenter());
    return instance;
  }

  /**
   * Standard fill for TagTopicDetailPresenter.
   */
  private TagTopicDetailPresenter injectTagTopicDetailPresenter(
      TagTopicDetailPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    TagTopicDetailPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * TagTopicDetailActivity receives a new TagTopicDetailPresenter.
   */
  private TagTopicDetailActivity injectTagTopicDetailActivity(TagTopicDetailActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getTagTopicDetailPresenter());
    return instance;
  }

  /**
   * Standard fill for SettingPresenter.
   */
  private SettingPresenter injectSettingPresenter(SettingPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SettingPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * SettingActivity receives a new SettingPresenter.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getSettingPresenter());
    return instance;
  }

  /**
   * Standard fill for ChatPresenter.
   */
  private ChatPresenter injectChatPresenter(ChatPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ChatPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * ChatActivity receives a new ChatPresenter.
   */
  private ChatActivity injectChatActivity(ChatActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getChatPresenter());
    return instance;
  }

  /**
   * Standard fill for FriendAcceptPresenter.
   */
  private FriendAcceptPresenter injectFriendAcceptPresenter(FriendAcceptPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    FriendAcceptPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * FriendAcceptActivity receives a new FriendAcceptPresenter.
   */
  private FriendAcceptActivity injectFriendAcceptActivity(FriendAcceptActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getFriendAcceptPresenter());
    return instance;
  }

  /**
   * Filler for ResumePresenter, reached from both ResumeActivity and ResumeFragment.
   */
  private ResumePresenter injectResumePresenter(ResumePresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ResumePresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * ResumeActivity receives its own ResumePresenter through the activity member setter.
   */
  private ResumeActivity injectResumeActivity(ResumeActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getResumePresenter());
    return instance;
  }

  /**
   * Standard fill for ResumeDetailPresenter.
   */
  private ResumeDetailPresenter injectResumeDetailPresenter(ResumeDetailPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    ResumeDetailPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * ResumeDetailActivity receives a new ResumeDetailPresenter.
   */
  private ResumeDetailActivity injectResumeDetailActivity(ResumeDetailActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getResumeDetailPresenter());
    return instance;
  }

  /**
   * Standard fill for MyCompanyPresenter.
   */
  private MyCompanyPresenter injectMyCompanyPresenter(MyCompanyPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MyCompanyPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * MyCompangActivity receives a MyCompanyPresenter.
   */
  private MyCompangActivity injectMyCompangActivity(MyCompangActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getMyCompanyPresenter());
    return instance;
  }

  /**
   * Standard fill for MyResumePresenter.
   */
  private MyResumePresenter injectMyResumePresenter(MyResumePresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    MyResumePresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * MyResumeActivty receives a new MyResumePresenter.
   */
  private MyResumeActivty injectMyResumeActivty(MyResumeActivty instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getMyResumePresenter());
    return instance;
  }

  /**
   * Standard fill for SchoolFriendPresenter.
   */
  private SchoolFriendPresenter injectSchoolFriendPresenter(SchoolFriendPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    SchoolFriendPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * SchoolFriendActivity receives a new SchoolFriendPresenter.
   */
  private SchoolFriendActivity injectSchoolFriendActivity(SchoolFriendActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getSchoolFriendPresenter());
    return instance;
  }

  /**
   * Standard fill for JobPresenter.
   */
  private JobPresenter injectJobPresenter(JobPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    JobPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * JobFragment receives a JobPresenter through the fragment member setter.
   */
  private JobFragment injectJobFragment(JobFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getJobPresenter());
    return instance;
  }

  /**
   * Standard fill for CompanyPresenter.
   */
  private CompanyPresenter injectCompanyPresenter(CompanyPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    CompanyPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * CompanyFragment receives a CompanyPresenter through the fragment member setter.
   */
  private CompanyFragment injectCompanyFragment(CompanyFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getCompanyPresenter());
    return instance;
  }

  /**
   * The fragment-side use of ResumePresenter. getResumePresenter runs again, so this instance is
   * separate from any ResumeActivity's.
   */
  private ResumeFragment injectResumeFragment(ResumeFragment instance) {
    AppMvpFragment_MembersInjector.injectMPresenter(instance, getResumePresenter());
    return instance;
  }

  /**
   * Standard fill for JobOtherPresenter.
   */
  private JobOtherPresenter injectJobOtherPresenter(JobOtherPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    JobOtherPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * JobOtherActivity receives a new JobOtherPresenter.
   */
  private JobOtherActivity injectJobOtherActivity(JobOtherActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getJobOtherPresenter());
    return instance;
  }

  /**
   * Standard fill for DetailCompanyPresenter.
   */
  private DetailCompanyPresenter injectDetailCompanyPresenter(DetailCompanyPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    DetailCompanyPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * DetailCompanyActivity receives a new DetailCompanyPresenter.
   */
  private DetailCompanyActivity injectDetailCompanyActivity(DetailCompanyActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getDetailCompanyPresenter());
    return instance;
  }

  /**
   * Standard fill for DetailJobPresenter, the last presenter filler here.
   */
  private DetailJobPresenter injectDetailJobPresenter(DetailJobPresenter instance) {
    AppPresenter_MembersInjector.injectLifecycleProvider(
        instance,
        Preconditions.checkNotNull(
            activityComponent.lifecycleProvider(),
            "Cannot return null from a non-@Nullable component method"));
    AppPresenter_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            activityComponent.context(), "Cannot return null from a non-@Nullable component method"));
    DetailJobPresenter_MembersInjector.injectMainService(instance, getMainService());
    return instance;
  }

  /**
   * DetailJobActivity receives a new DetailJobPresenter.
   */
  private DetailJobActivity injectDetailJobActivity(DetailJobActivity instance) {
    AppMvpActivity_MembersInjector.injectMPresenter(instance, getDetailJobPresenter());
    return instance;
  }

  /**
   * Gathers the module and upstream component before construction. Nothing stops a second build
   * call: after a first build has put in the default module, a second build returns another
   * component holding that same MainModule and the same ActivityComponent.
   */
  public static final class Builder {
    /**
     * Stays null until mainModule(...) is called or build fills in a default.
     */
    private MainModule mainModule;

    /**
     * Has to be set through activityComponent(...) before build, or build throws.
     */
    private ActivityComponent activityComponent;

    /**
     * Private, so builders come only from DaggerMainComponent.builder().
     */
    private Builder() {}

    /**
     * Puts in the default module before checking the ActivityComponent. A build that fails on a
     * missing component has still stored a new MainModule in this builder, and a later build
     * reuses it.
     */
    public MainComponent build() {
      // The default is written into the builder itself rather than a local variable, so later
      // builds reuse this same MainModule.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // The message is the class's canonical name followed by " must be set", for example
      // "cn.teltenor.common.injection.component.ActivityComponent must be set".
      if (activityComponent == null) {
        // Only the ActivityComponent is required; a missing module is never an error because a
        // default replaces it above.
        throw new IllegalStateException(
            ActivityComponent.class.getCanonicalName() + " must be set");
      }
      // Hands over the builder itself; the constructor's initialize copies its two fields.
      return new DaggerMainComponent(this);
    }

    /**
     * Rejects null at once through Dagger's Preconditions, which throws NullPointerException. The
     * default in build therefore applies only when this setter is never called. Returns the
     * builder for chaining.
     */
    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * Also rejects null immediately. Calling this is the only way to pass the check in build.
     */
    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  /**
   * Takes a CutActivity but sets no field and never calls activityComponent or the module, so a
   * null value from the ActivityComponent cannot make it fail.
   */
  @Override
  public void inject(CutActivity activity) {
    // Nothing to inject.
  }

  /**
   * Like the CutActivity overload, accepts the LabelActivity without building a presenter or
   * reading the ActivityComponent.
   */
  @Override
  public void inject(LabelActivity activity) {
    // Nothing to inject.
  }
}
