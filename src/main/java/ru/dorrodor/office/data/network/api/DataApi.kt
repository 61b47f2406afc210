/*
 * Declares the Retrofit endpoints of the office API: schedules and their fixes, diaries, acts and
 * questionnaires, directories, citizens and medicine, plus file download and upload. Each method
 * only builds a Call, and nothing is sent until the caller executes or enqueues it. The paths are
 * relative, so they resolve against the Retrofit base URL. Query arguments left null are dropped
 * from the URL by Retrofit.
 */
package ru.dorrodor.office.data.network.api

import java.util.UUID

import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.threeten.bp.LocalDateTime

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

import ru.dorrodor.office.data.network.dto.AvailableServiceDTO
import ru.dorrodor.office.data.network.dto.CitizenDTO
import ru.dorrodor.office.data.network.dto.CitizenDetailDTO
import ru.dorrodor.office.data.network.dto.CommentDTO
import ru.dorrodor.office.data.network.dto.CoordinateDTO
import ru.dorrodor.office.data.network.dto.LocationDTO
import ru.dorrodor.office.data.network.dto.ParametersDTO
import ru.dorrodor.office.data.network.dto.PersonDTO
import ru.dorrodor.office.data.network.dto.ServiceStandardDTO
import ru.dorrodor.office.data.network.dto.WorkActionDTO
import ru.dorrodor.office.data.network.dto.act.ActDTO
import ru.dorrodor.office.data.network.dto.act.CategoryDTO
import ru.dorrodor.office.data.network.dto.act.QuestionDTO
import ru.dorrodor.office.data.network.dto.act.QuestionnaireTypeDTO
import ru.dorrodor.office.data.network.dto.act.ServiceFormDTO
import ru.dorrodor.office.data.network.dto.dictionaries.IntStringDTO
import ru.dorrodor.office.data.network.dto.dictionaries.StorageDTO
import ru.dorrodor.office.data.network.dto.medical.ActualAssignmentFixDTO
import ru.dorrodor.office.data.network.dto.medical.ActualDrugFixDTO
import ru.dorrodor.office.data.network.dto.medical.MedCardDTO
import ru.dorrodor.office.data.network.dto.schedule.OrganizationServiceDTO
import ru.dorrodor.office.data.network.dto.schedule.ScheduleDTO
import ru.dorrodor.office.data.network.dto.schedule.ScheduleItemDTO
import ru.dorrodor.office.data.network.dto.schedule.diary.AssignmentResultsDTO
import ru.dorrodor.office.data.network.dto.schedule.diary.DiaryAssignmentDTO
import ru.dorrodor.office.data.network.dto.schedule.fix.organization.OrganizationServiceFixDTO
import ru.dorrodor.office.data.network.dto.schedule.fix.plan.FixDTO

interface DataApi {

    @POST("api/office/v4/coordinates")
    fun postCoordinate(@Body coordinates: List<CoordinateDTO>): Call<ResponseBody>

    /**
     * The id fills the path segment, and the LocationDTO is serialised as the request body by the
     * configured converter.
     */
    @POST("api/office/v4/locations/{id}")
    fun postLocations(
        @Path("id") id: String,
        @Body location: LocationDTO
    ): Call<ResponseBody>

    @POST("api/office/v4/schedules/fix")
    fun postFix(@Body fixDTO: FixDTO): Call<ResponseBody>

    /**
     * Both bounds default to null, and Retrofit omits null query parameters, so a call with no
     * arguments sends no date parameters at all.
     */
    @GET("api/office/v4/schedules")
    fun getSchedules(
        @Query("beginDate") beginDate: String? = null,
        @Query("endDate") endDate: String? = null,
    ): Call<List<ScheduleItemDTO>>

    @GET("api/office/v4/schedules/{id}")
    fun getScheduleDetail(
        @Path("id") id: String
    ): Call<ScheduleDTO>

    /**
     * The defaults give preview=true and size=300. UriFactory builds image URLs from this call's
     * request without ever running it.
     */
    @GET("api/office/v4/files/{id}")
    fun getFile(
        @Path("id") id: UUID,
        @Query("preview") preview: Boolean = true,
        @Query("size") size: Int = 300,
    ): Call<ResponseBody>

    @DELETE("api/office/v4/schedules/{id}")
    fun deleteSchedule(@Path("id") id: String): Call<ResponseBody>

    @POST("api/office/v4/schedules/comment")
    fun postComment(@Body comment: CommentDTO): Call<ResponseBody>

    @Multipart
    @PUT("api/office/v4/uploads/{id}")
    fun uploadFile(
        @Path("id") id: UUID,
        @PartMap file: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part("description") description: RequestBody?,
    ): Call<ResponseBody?>

    /**
     * Posts a whole schedule; getScheduleDetail returns the same ScheduleDTO type, so one shape
     * serves both reading and writing.
     */
    @POST("api/office/v4/schedules")
    fun postSchedule(@Body scheduleDTO: ScheduleDTO): Call<ResponseBody>

    //Справочники
    @GET("api/office/v4/directory/serviceforms")
    fun getServiceForms(): Call<List<ServiceFormDTO>>

    /**
     * Directory lookups from here on take no arguments and return whole lists. Measures, times of
     * day and drugs all share IntStringDTO.
     */
    @GET("api/office/v4/directory/workactions")
    fun getWorkActions(): Call<List<WorkActionDTO>>

    @GET("api/office/v4/directory/measures")
    fun getMeasures(): Call<List<IntStringDTO>>

    @GET("api/office/v4/directory/timeofdays")
    fun getTimeOfDays(): Call<List<IntStringDTO>>

    @GET("api/office/v4/directory/storages")
    fun getStorages(): Call<List<StorageDTO>>

    @GET("api/office/v4/directory/drugs")
    fun getDrugsD(): Call<List<IntStringDTO>>

    @GET("api/office/v4/diary/servicestandards")
    fun getServiceStandards(
        @Query("serviceId") serviceId: String
    ): Call<List<ServiceStandardDTO>>

    /**
     * All three query values are non-null Kotlin Strings, so every one is always sent, and the
     * caller must format them.
     */
    @GET("api/office/v4/diary")
    fun getDiary(
        @Query("citizenId") citizenId: String,
        @Query("date") date: String,
        @Query("medicalAssignmentId") medicalAssignmentId: String
    ): Call<DiaryAssignmentDTO>

    /**
     * Posts assignment results to the same path getDiary reads from; only the HTTP method tells
     * them apart.
     */
    @POST("api/office/v4/diary")
    fun postAssignments(@Body assign: AssignmentResultsDTO): Call<ResponseBody>

    @GET("api/office/v4/questionnaires")
    fun getQuestionnaireTypes(): Call<List<QuestionnaireTypeDTO>>

    @GET("api/office/v4/questionnaires/{id}/questions")
    fun getQuestions(@Path("id") id: UUID): Call<List<QuestionDTO>>

    @GET("api/office/v4/directory/categories")
    fun getCategories(): Call<List<CategoryDTO>>

    @POST("api/office/v4/acts")
    fun createAct(@Body actDto: ActDTO): Call<ResponseBody>

    @GET("api/office/v4/acts")
    fun getActs(@Query("personId") personId: String): Call<List<ActDTO>>

    @GET("api/office/v4/acts/{id}")
    fun getAct(@Path("id") id: String): Call<ActDTO>

    /**
     * Replaces an existing act: the UUID id fills the path while the full ActDTO goes in the body.
     */
    @PUT("api/office/v4/acts/{id}")
    fun editAct(@Path("id") id: UUID, @Body actDto: ActDTO): Call<ResponseBody>

    /**
     * Every search field is optional and is omitted when null. isInitial has no default and is
     * always sent as true or false.
     */
    @GET("api/office/v4/acts/persons")
    fun getPersons(
        @Query("lastName") lastName: String? = null,
        @Query("firstName") firstName: String? = null,
        @Query("middleName") middleName: String? = null,
        @Query("number") number: String? = null,
        @Query("birthDate") birthDate: String? = null,
        @Query("isInitial") isInitial: Boolean,
    ): Call<List<PersonDTO>>

    /**
     * The LocalDateTime query value becomes text through a registered string converter if one
     * exists, otherwise through its toString().
     */
    @GET("api/office/v4/organizationservices")
    fun getOrganizationsServices(
        @Query("citizenId") citizenId: UUID,
        @Query("date") date: LocalDateTime
    ): Call<List<OrganizationServiceDTO>>

    @POST("api/office/v4/organizationservices")
    fun postOrganizationsServicesPost(
        @Body dto: OrganizationServiceFixDTO
    ): Call<ResponseBody>

    @GET("api/office/v4/directory/parameters")
    fun getParameters(): Call<ParametersDTO>

    /**
     * The response body is converted to a String, so a converter able to produce String must be
     * registered with Retrofit.
     */
    @GET("api/office/v4/keys")
    fun getMapKitKey(): Call<String>

    /**
     * onlyMyContracts defaults to true, so a bare call sends onlymycontracts=true, and false must
     * be passed explicitly.
     */
    @GET("api/office/v4/citizens")
    fun getCitizens(@Query("onlymycontracts") onlyMyContracts: Boolean = true): Call<List<CitizenDTO>>

    /**
     * Here the flag has no default, so every caller must choose it.
     */
    @GET("api/office/v4/citizens/{id}")
    fun getDetailCitizen(
        @Path("id") id: UUID,
        @Query("onlyMyContracts") onlyMyContracts: Boolean,
    ): Call<CitizenDetailDTO>

    @GET("api/office/v4/citizens/{citizenId}/services")
    fun getAvailableServices(
        @Path("citizenId") citizenId: String
    ): Call<List<AvailableServiceDTO>>

    @GET("api/office/v4/medicine/citizens")
    fun getMedicalCitizens(): Call<List<CitizenDTO>>

    /**
     * Both citizenId and date are plain strings, so the caller must format them as the server
     * expects.
     */
    @GET("api/office/v4/medicine/cards")
    fun getMedicalCards(
        @Query("citizenId") citizenId: String,
        @Query("date") date: String
    ): Call<List<MedCardDTO>>

    /**
     * Both medicine fixes use PUT with a DTO body and return the raw, unparsed response.
     */
    @PUT("api/office/v4/medicine/drugs")
    fun putActualDrug(@Body fix: ActualDrugFixDTO): Call<ResponseBody>

    @PUT("api/office/v4/medicine/assignments")
    fun putActualAssignment(@Body fix: ActualAssignmentFixDTO): Call<ResponseBody>

}
